/*
 * Posts an add-to-favorites request for command code 231 and returns an RspFavoritesAddBean with
 * RESPONSE_CODE and RESPONSE_CODE_INFO. On 200, the reply's RESPONSE_BODY is stored in the
 * inherited bodyJsonObj field. Any exception is printed, and the bean is returned as filled so
 * far.
 */
package com.renvitro.service.server.command;

import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqFavoritesAddBean;
import com.renvitro.service.server.bean.RspFavoritesAddBean;
import com.renvitro.utils.WebClient;

import org.json.JSONObject;

public class FavoritesAddCmd extends AbstractCommand {

    @Override
    public boolean canExecute() {
        return 231==code;
    }


    
    @Override
    public AbstractRspBean execute() {
        RspFavoritesAddBean rspFavoritesAddBean=new RspFavoritesAddBean();
        try {
            head=reqHeadBean.getJsonObject().toString();
            // WebClient takes head and body as strings, so both beans are serialized before the
            // post; a request bean of another type throws ClassCastException here and no post is
            // sent.
            body=((ReqFavoritesAddBean)requsetBean).getJsonObject().toString();
            byte[] rspByte=WebClient.getWebContentByPost("http://entrance.example/entrance/entrance", body, head);
            String rspString=toStringAndReplaceChars(rspByte);
            totalJsonObj=new JSONObject(rspString);
            rspFavoritesAddBean.RESPONSECODE=totalJsonObj.getInt("RESPONSE_CODE");
            if(rspFavoritesAddBean.RESPONSECODE==200){
                bodyJsonObj=(JSONObject) totalJsonObj.get("RESPONSE_BODY");
            }
            rspFavoritesAddBean.RESPONSE_CODE_INFO=totalJsonObj.getString("RESPONSE_CODE_INFO");
        }catch (Exception e) {
            e.printStackTrace();
        }
        return rspFavoritesAddBean;
    }

}
