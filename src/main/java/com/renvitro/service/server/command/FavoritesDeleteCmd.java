/*
 * Posts a request to delete one favorite for command code 233 and returns an
 * RspFavoritesDeleteBean with RESPONSE_CODE and RESPONSE_CODE_INFO from the reply. On 200,
 * RESPONSE_BODY is kept in the inherited bodyJsonObj. Any exception, timeouts included, is
 * printed, and the bean is returned as filled so far.
 */
package com.renvitro.service.server.command;

import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqFavoritesDeleteBean;
import com.renvitro.service.server.bean.RspFavoritesDeleteBean;
import com.renvitro.utils.WebClient;

import org.json.JSONObject;

public class FavoritesDeleteCmd extends AbstractCommand {

    @Override
    public boolean canExecute() {
        return 233==code;
    }

 

    @Override
    public AbstractRspBean execute() {
        RspFavoritesDeleteBean rspFavoritesDeleteBean=new RspFavoritesDeleteBean();
        try {
            head=reqHeadBean.getJsonObject().toString();
            body=((ReqFavoritesDeleteBean)requsetBean).getJsonObject().toString();
            byte[] rspByte=WebClient.getWebContentByPost("http://entrance.example/entrance/entrance", body, head);
            String rspString=toStringAndReplaceChars(rspByte);
            totalJsonObj=new JSONObject(rspString);
            // RESPONSE_CODE_INFO is read below whatever this value is, so a non-200 reply still
            // carries its message.
            rspFavoritesDeleteBean.RESPONSECODE=totalJsonObj.getInt("RESPONSE_CODE");
            if(rspFavoritesDeleteBean.RESPONSECODE==200){
                bodyJsonObj=(JSONObject) totalJsonObj.get("RESPONSE_BODY");
            }
            rspFavoritesDeleteBean.RESPONSE_CODE_INFO=totalJsonObj.getString("RESPONSE_CODE_INFO");
        }catch (Exception e) {
            e.printStackTrace();
        }
        return rspFavoritesDeleteBean;
    }

}
