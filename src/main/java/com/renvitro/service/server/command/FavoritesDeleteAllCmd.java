/*
 * Posts a clear-favorites request for command code 234 and returns an RspFavoritesDeleteAllBean
 * with the reply's RESPONSE_CODE and RESPONSE_CODE_INFO. The flow matches FavoritesAddCmd and
 * FavoritesDeleteCmd, differing only in the code and the bean types.
 */
package com.renvitro.service.server.command;

import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqFavoritesDeleteAllBean;
import com.renvitro.service.server.bean.RspFavoritesDeleteAllBean;
import com.renvitro.utils.WebClient;

import org.json.JSONObject;

public class FavoritesDeleteAllCmd extends AbstractCommand{

    @Override
    public boolean canExecute() {
        return 234==code;
    }

    
    @Override
    public AbstractRspBean execute() {
        RspFavoritesDeleteAllBean rspFavoritesDeleteAllBean=new RspFavoritesDeleteAllBean();
        try {
            head=reqHeadBean.getJsonObject().toString();
            body=((ReqFavoritesDeleteAllBean)requsetBean).getJsonObject().toString();
            byte[] rspByte=WebClient.getWebContentByPost("http://entrance.example/entrance/entrance", body, head);
            String rspString=toStringAndReplaceChars(rspByte);
            // The JSONObject constructor throws JSONException if the text is not a single JSON
            // object, for example an empty reply; the catch prints it and returns the bean with no
            // field taken from the reply.
            totalJsonObj=new JSONObject(rspString);
            rspFavoritesDeleteAllBean.RESPONSECODE=totalJsonObj.getInt("RESPONSE_CODE");
            if(rspFavoritesDeleteAllBean.RESPONSECODE==200){
                bodyJsonObj=(JSONObject) totalJsonObj.get("RESPONSE_BODY");
            }
            rspFavoritesDeleteAllBean.RESPONSE_CODE_INFO=totalJsonObj.getString("RESPONSE_CODE_INFO");
        }catch (Exception e) {
            e.printStackTrace();
        }
        return rspFavoritesDeleteAllBean;
    }
}
