/*
 * Posts a score change for command code 214 and returns an RspAlbumModifyScoreBean. The bean holds
 * only RESPONSE_CODE and RESPONSE_CODE_INFO from the reply, and RESPONSE_BODY is not read. Every
 * exception, timeouts included, is printed, and the bean is returned as far as it was filled.
 */
package com.renvitro.service.server.command;

import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqAlbumModifyScoreBean;
import com.renvitro.service.server.bean.RspAlbumModifyScoreBean;
import com.renvitro.utils.WebClient;

import org.json.JSONObject;

public class AlbumModifyScoreCmd extends AbstractCommand{


    @Override
    public boolean canExecute() {
        return 214==code;
    }

    @Override
    public AbstractRspBean execute() {
        RspAlbumModifyScoreBean albumModifyScoreBean=new RspAlbumModifyScoreBean();
        try {
            head=reqHeadBean.getJsonObject().toString();
            body=((ReqAlbumModifyScoreBean)requsetBean).getJsonObject().toString();
            byte[] rspByte=WebClient.getWebContentByPost("http://entrance.example/entrance/entrance", body, head);
            String rspString=toStringAndReplaceChars(rspByte);
            totalJsonObj=new JSONObject(rspString);
            albumModifyScoreBean.RESPONSECODE=totalJsonObj.getInt("RESPONSE_CODE");
            // No body is needed to report the outcome, so both fields come straight from the
            // top-level object whatever the code is.
            albumModifyScoreBean.RESPONSE_CODE_INFO=totalJsonObj.getString("RESPONSE_CODE_INFO");
        }catch (Exception e) {
            e.printStackTrace();
        }
        return albumModifyScoreBean;
    }

}
