/*
 * Posts a request for command code 321 and fills an RspAdvertisementRandomBean from the reply.
 * execute sends the inherited head and body strings through WebClient and parses the reply. On
 * code 200 it keeps the body as adJsonString and copies aid, summary, snapshot and redirect. Any
 * exception, timeouts included, is printed, and the bean is returned with RESPONSECODE 0.
 */
package com.renvitro.service.server.command;

import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqAdvertisementRandomBean;
import com.renvitro.service.server.bean.RspAdvertisementRandomBean;
import com.renvitro.utils.WebClient;

import org.json.JSONObject;

public class AdvertisementRandomCmd extends AbstractCommand{

    @Override
    public boolean canExecute() {
        return 321==code;
    }

    @Override
    public AbstractRspBean execute() {
        RspAdvertisementRandomBean advertisementRandomBean=new RspAdvertisementRandomBean();
        try {
            head=reqHeadBean.getJsonObject().toString();
            body=((ReqAdvertisementRandomBean)requsetBean).getJsonObject().toString();
            byte[] rspByte=WebClient.getWebContentByPost("http://entrance.example/entrance/entrance", body, head);
            String rspString=toStringAndReplaceChars(rspByte);
            totalJsonObj=new JSONObject(rspString);
            advertisementRandomBean.RESPONSECODE=totalJsonObj.getInt("RESPONSE_CODE");
            if(advertisementRandomBean.RESPONSECODE==200){
                bodyJsonObj=(JSONObject) totalJsonObj.get("RESPONSE_BODY");
                // adJsonString is stored before the typed fields, so it is filled even if one of
                // the four lookups below throws; the catch still sets RESPONSECODE to 0 in that
                // case.
                advertisementRandomBean.adJsonString=replaceChars(bodyJsonObj.toString());
                // Unlike the isNull-guarded reads in AdInfoCmd, all four keys are required here: a
                // missing one throws JSONException and ends the parse.
                advertisementRandomBean.aid=bodyJsonObj.getInt("aid");
                advertisementRandomBean.summary=bodyJsonObj.getString("summary");
                advertisementRandomBean.snapshot=bodyJsonObj.getString("snapshot");
                advertisementRandomBean.redirect=bodyJsonObj.getString("redirect");
            }
            advertisementRandomBean.RESPONSE_CODE_INFO=totalJsonObj.getString("RESPONSE_CODE_INFO");
        }catch (Exception e) {
            // A reply that cannot be read is no success, even after a 200.
            advertisementRandomBean.RESPONSECODE = 0;
            e.printStackTrace();
        }
        return advertisementRandomBean;
    }



}
