/*
 * Posts a baby info change for command code 344 and returns an RspBabyInfoModifyBean with the
 * reply's RESPONSE_CODE and RESPONSE_CODE_INFO. Any exception, timeouts included, is printed, and
 * the bean is returned as filled so far.
 */
package com.renvitro.service.server.command;

import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqBabyInfoModifyBean;
import com.renvitro.service.server.bean.RspBabyInfoModifyBean;
import com.renvitro.utils.WebClient;

import org.json.JSONObject;

public class BabyInfoModifyCmd extends AbstractCommand{

    @Override
    public boolean canExecute() {
        return 344==code;
    }

    
    @Override
    public AbstractRspBean execute() {
        RspBabyInfoModifyBean babyInfoModifyBean=new RspBabyInfoModifyBean();
        try {
            head=reqHeadBean.getJsonObject().toString();
            body=((ReqBabyInfoModifyBean)requsetBean).getJsonObject().toString();
            byte[] rspByte=WebClient.getWebContentByPost("http://entrance.example/entrance/entrance", body, head);
            String rspString=toStringAndReplaceChars(rspByte);
            totalJsonObj=new JSONObject(rspString);
            babyInfoModifyBean.RESPONSECODE=totalJsonObj.getInt("RESPONSE_CODE");
            if(babyInfoModifyBean.RESPONSECODE==200){
                // get throws if RESPONSE_BODY is missing, and the cast throws ClassCastException
                // if it is not a JSON object; either way the catch below is reached with
                // RESPONSE_CODE_INFO unset.
                bodyJsonObj=(JSONObject) totalJsonObj.get("RESPONSE_BODY");
            }
            babyInfoModifyBean.RESPONSE_CODE_INFO=totalJsonObj.getString("RESPONSE_CODE_INFO");
        }catch (Exception e) {
            e.printStackTrace();
        }
        return babyInfoModifyBean;
    }


}
