/*
 * Request bean carrying an album id and a video id; both default to zero and must be set before
 * use.
 */
package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRequestBean;
import com.renvitro.utils.json.annotation.JSONValue;

public class ReqVideoUrlBean extends AbstractRequestBean
{
        //aid  专辑id
        @JSONValue
        public int aid = 0;
        //vid  视频id
        @JSONValue
        public int vid = 0;
        
}
