/*
 * Request bean carrying the album id to delete, which defaults to zero.
 */
package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRequestBean;
import com.renvitro.utils.json.annotation.JSONValue;

public class ReqFavoritesDeleteBean extends AbstractRequestBean
{
        @JSONValue
        public int aid = 0;//专辑id
}
