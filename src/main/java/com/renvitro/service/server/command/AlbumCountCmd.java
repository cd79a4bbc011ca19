/*
 * Posts an album count request for command code 211 or 215. When RESPONSE_CODE is 200, it returns
 * an RspAlbumCountBean carrying count from RESPONSE_BODY. Failures of any kind, timeouts included,
 * are logged at info level under the tag video and reported as RESPONSECODE 0.
 */
package com.renvitro.service.server.command;

import android.util.Log;

import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqAlbumCountBean;
import com.renvitro.service.server.bean.RspAlbumCountBean;
import com.renvitro.utils.WebClient;

import org.json.JSONObject;

public class AlbumCountCmd extends AbstractCommand {

   

    @Override
    public boolean canExecute() {
        // Both codes go through the same request cast and reply parsing below.
        return 211==code || 215==code;
    }

    @Override
    public AbstractRspBean execute() {
        RspAlbumCountBean albumCountBean=new RspAlbumCountBean();
        try {
            head=reqHeadBean.getJsonObject().toString();
            body=((ReqAlbumCountBean)requsetBean).getJsonObject().toString();
            byte[] rspByte=WebClient.getWebContentByPost("http://entrance.example/entrance/entrance", body, head);
            String rspString=toStringAndReplaceChars(rspByte);
            totalJsonObj=new JSONObject(rspString);
            albumCountBean.RESPONSECODE=totalJsonObj.getInt("RESPONSE_CODE");
            if(albumCountBean.RESPONSECODE==200){
                bodyJsonObj=(JSONObject) totalJsonObj.get("RESPONSE_BODY");
                albumCountBean.count=bodyJsonObj.getInt("count");
            }
            albumCountBean.RESPONSE_CODE_INFO=totalJsonObj.getString("RESPONSE_CODE_INFO");
        }catch (Exception e) {
            // A reply that cannot be read is no success, even after a 200.
            albumCountBean.RESPONSECODE = 0;
            // String.valueOf turns a null message, which getMessage returns for exceptions built
            // without one, into the text null, so Log.i always receives a non-null string.
            Log.i("video", String.valueOf(e.getMessage()));
        }
        return albumCountBean;
    }

}
