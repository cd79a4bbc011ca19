/*
 * Request bean carrying an album id and a new score; both stay zero until the caller sets them.
 */
package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRequestBean;
import com.renvitro.utils.json.annotation.JSONValue;

public class ReqAlbumModifyScoreBean extends AbstractRequestBean
{
        @JSONValue
        public int aid = 0;//专辑id
        @JSONValue
        public double score = 0;//评分
}
