/*
 * Posts an ad request for command code 370 and maps the reply into an RspAdvertisementRandomBean.
 * canExecute checks the inherited code field. execute turns reqHeadBean and requsetBean into JSON
 * strings, posts them with WebClient and parses the reply. On code 200 it copies the optional ad
 * fields out of RESPONSE_BODY. A socket timeout becomes NetTimeoutException, and any other failure
 * leaves the bean with RESPONSECODE 0.
 */
package com.renvitro.service.server.command;

import com.renvitro.service.server.NetTimeoutException;
import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqAdvertisementRandomBean;
import com.renvitro.service.server.bean.RspAdvertisementRandomBean;
import com.renvitro.utils.WebClient;

import java.net.SocketTimeoutException;

import org.json.JSONObject;

public class AdInfoCmd extends AbstractCommand{

    @Override
    public boolean canExecute() {
        return 370==code;
    }

    @Override
    public AbstractRspBean execute() throws NetTimeoutException {
        RspAdvertisementRandomBean advertisementRandomBean=new RspAdvertisementRandomBean();
        try {
            head=reqHeadBean.getJsonObject().toString();
            // The cast expects requsetBean to be a ReqAdvertisementRandomBean; any other type
            // throws ClassCastException before the post is sent, and the generic catch turns that
            // into a bean with RESPONSECODE 0.
            body=((ReqAdvertisementRandomBean)requsetBean).getJsonObject().toString();
            
            byte[] rspByte=WebClient.getWebContentByPost("http://entrance.example/entrance/entrance", body, head);
            String rspString=toStringAndReplaceChars(rspByte);
            totalJsonObj=new JSONObject(rspString);
            
            advertisementRandomBean.RESPONSECODE=totalJsonObj.getInt("RESPONSE_CODE");
            if(advertisementRandomBean.RESPONSECODE==200){
                bodyJsonObj=(JSONObject) totalJsonObj.get("RESPONSE_BODY");
                advertisementRandomBean.adJsonString=replaceChars(bodyJsonObj.toString());
                
                // isNull is true both for a missing key and for JSON null, so each of these five
                // fields keeps the bean's default when absent instead of throwing and discarding
                // the whole reply.
                if(!bodyJsonObj.isNull("adImage")){
                    advertisementRandomBean.adImage=bodyJsonObj.getString("adImage");
                }
                if(!bodyJsonObj.isNull("summary"))
                    advertisementRandomBean.summary=bodyJsonObj.getString("summary");
                if(!bodyJsonObj.isNull("keepTime"))
                    advertisementRandomBean.keepTime=bodyJsonObj.getInt("keepTime");
                if(!bodyJsonObj.isNull("redirect"))
                    advertisementRandomBean.redirect=bodyJsonObj.getString("redirect");
                if(!bodyJsonObj.isNull("adType"))
                    advertisementRandomBean.adType=bodyJsonObj.getString("adType");
            }
            // Read after the body, so a body that fails to parse skips this line and
            // RESPONSE_CODE_INFO keeps its default.
            advertisementRandomBean.RESPONSE_CODE_INFO=totalJsonObj.getString("RESPONSE_CODE_INFO");
        } catch (SocketTimeoutException e) {
            // This clause has to come before the catch of Exception, which would otherwise make it
            // unreachable; the timeout goes to the caller as NetTimeoutException rather than being
            // folded into the bean.
            e.printStackTrace();
            throw new NetTimeoutException();
        }catch (Exception e) {
            // A reply that cannot be read is no success, even after a 200.
            advertisementRandomBean.RESPONSECODE = 0;
            
        }
        return advertisementRandomBean;
    }



}
