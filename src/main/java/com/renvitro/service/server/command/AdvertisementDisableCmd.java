/*
 * Posts a request for command code 323 and returns an RspAdvertisementDisableBean. When
 * RESPONSE_CODE is 200, its disable flag is read from RESPONSE_BODY. Every exception, timeouts
 * included, is caught and printed, and the bean is returned with whatever fields were set before
 * the failure.
 */
package com.renvitro.service.server.command;

import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqAdvertisementDisableBean;
import com.renvitro.service.server.bean.RspAdvertisementDisableBean;
import com.renvitro.utils.WebClient;

import org.json.JSONObject;

public class AdvertisementDisableCmd extends AbstractCommand{

    @Override
    public boolean canExecute() {
        return 323==code;
    }

    @Override
    public AbstractRspBean execute() {
        RspAdvertisementDisableBean advertisementDisableBean=new RspAdvertisementDisableBean();
        try {
            head=reqHeadBean.getJsonObject().toString();
            body=((ReqAdvertisementDisableBean)requsetBean).getJsonObject().toString();
            byte[] rspByte=WebClient.getWebContentByPost("http://entrance.example/entrance/entrance", body, head);
            String rspString=toStringAndReplaceChars(rspByte);
            totalJsonObj=new JSONObject(rspString);
            advertisementDisableBean.RESPONSECODE=totalJsonObj.getInt("RESPONSE_CODE");
            if(advertisementDisableBean.RESPONSECODE==200){
                bodyJsonObj=(JSONObject) totalJsonObj.get("RESPONSE_BODY");
                // getBoolean accepts a JSON boolean or the strings true and false ignoring case,
                // and throws JSONException for a missing key or any other value.
                advertisementDisableBean.disable=bodyJsonObj.getBoolean("disable");
            }
            advertisementDisableBean.RESPONSE_CODE_INFO=totalJsonObj.getString("RESPONSE_CODE_INFO");
        }catch (Exception e) {
            e.printStackTrace();
        }
        return advertisementDisableBean;
    }



}
