/*
 * Posts a request for a single album under command code 213. A 200 reply becomes an AlbumInfoBean
 * held by RspAlbumBean, along with the raw body string in albumJsonString. The parsing reads the
 * same thirteen keys as the per-item loop in AlbumListCmd. Any exception is swallowed without
 * logging and turns the reply into RESPONSECODE 0.
 */
package com.renvitro.service.server.command;

import com.renvitro.bean.AlbumInfoBean;
import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqAlbumBean;
import com.renvitro.service.server.bean.RspAlbumBean;
import com.renvitro.utils.WebClient;

import org.json.JSONObject;

public class AlbumInfoCmd extends AbstractCommand {

    @Override
    public boolean canExecute() {
        return 213==code;
    }



    @Override
    public AbstractRspBean execute() {
        RspAlbumBean rspAlbumBean=new RspAlbumBean();
        try {
            head=reqHeadBean.getJsonObject().toString();
            body=((ReqAlbumBean)requsetBean).getJsonObject().toString();
            byte[] rspByte=WebClient.getWebContentByPost("http://entrance.example/entrance/entrance", body, head);
            String rspString=toStringAndReplaceChars(rspByte);
            totalJsonObj=new JSONObject(rspString);
            rspAlbumBean.RESPONSECODE=totalJsonObj.getInt("RESPONSE_CODE");
            if(rspAlbumBean.RESPONSECODE==200){
                bodyJsonObj=(JSONObject) totalJsonObj.get("RESPONSE_BODY");
                rspAlbumBean.albumJsonString=replaceChars(bodyJsonObj.toString());
                // The AlbumInfoBean is attached to rspAlbumBean only after every key is read, so a
                // missing key leaves albumInfoBean unassigned while albumJsonString above is
                // already set.
                AlbumInfoBean albumInfoBean=new AlbumInfoBean();
                
                albumInfoBean.snapshot=bodyJsonObj.getString("snapshot");
                // startLevel is read as a double, so a whole number such as 4 in the JSON becomes
                // 4.0; the int fields below are read with getInt.
                albumInfoBean.startLevel=bodyJsonObj.getDouble("startLevel");
                albumInfoBean.name=bodyJsonObj.getString("name");
                albumInfoBean.channelNames=bodyJsonObj.getString("channelNames");
                albumInfoBean.description=bodyJsonObj.getString("description");
                albumInfoBean.director=bodyJsonObj.getString("director");
                albumInfoBean.playtimes=bodyJsonObj.getInt("playtimes");
                albumInfoBean.totalCount=bodyJsonObj.getInt("totalCount");
                albumInfoBean.aid=bodyJsonObj.getInt("aid");
                albumInfoBean.years=bodyJsonObj.getString("years");
                albumInfoBean.type=bodyJsonObj.getInt("type");
                albumInfoBean.isCollected=bodyJsonObj.getBoolean("isCollected");
                albumInfoBean.vip=bodyJsonObj.getBoolean("vip");
                rspAlbumBean.albumInfoBean=albumInfoBean;
            }
            // Reached only when everything above succeeded; a failure while reading the body skips
            // it, and RESPONSE_CODE_INFO keeps its default.
            rspAlbumBean.RESPONSE_CODE_INFO=totalJsonObj.getString("RESPONSE_CODE_INFO");
        }catch (Exception e) {
            // A reply that cannot be read is no success, even after a 200.
            rspAlbumBean.RESPONSECODE = 0;
        }
        return rspAlbumBean;
    }

}
