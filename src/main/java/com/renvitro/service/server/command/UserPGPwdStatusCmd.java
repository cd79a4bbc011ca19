/*
 * Reads a status value for request code 352. execute posts the head and body JSON and copies
 * RESPONSE_CODE and RESPONSE_CODE_INFO. On 200 it also takes the integer status from the
 * RESPONSE_BODY object into a RspUserPGPwdStatusBean.
 */
package com.renvitro.service.server.command;

import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqUserPGPwdStatusBean;
import com.renvitro.service.server.bean.RspUserPGPwdStatusBean;
import com.renvitro.utils.WebClient;

import org.json.JSONObject;

public class UserPGPwdStatusCmd extends AbstractCommand {
	
	@Override
	public boolean canExecute() {
		return 352 == code;
	}

	@Override
	public AbstractRspBean execute() {
		RspUserPGPwdStatusBean rspUserStatusBean = new RspUserPGPwdStatusBean();
		try {
			this.head = reqHeadBean.getJsonObject().toString();
			this.body = ((ReqUserPGPwdStatusBean)this.requsetBean).getJsonObject().toString();
			
			
			byte[] rspByte = WebClient.getWebContentByPost("http://api.example/entrance/entrance", this.body, this.head);
			String rspString = toStringAndReplaceChars(rspByte);
			this.totalJsonObj = new JSONObject(rspString);
			rspUserStatusBean.RESPONSECODE = this.totalJsonObj.getInt("RESPONSE_CODE");
			if(rspUserStatusBean.RESPONSECODE == 200){
				this.bodyJsonObj = (JSONObject) this.totalJsonObj.get("RESPONSE_BODY");
				// status is filled only on 200, so a caller has to check RESPONSECODE first. On
				// any other code, status is left unset.
				rspUserStatusBean.status = this.bodyJsonObj.getInt("status");
			}	
			rspUserStatusBean.RESPONSE_CODE_INFO = this.totalJsonObj.getString("RESPONSE_CODE_INFO");
		} catch (Exception e) {
			// A reply that cannot be read is no success, even after a 200.
			rspUserStatusBean.RESPONSECODE = 0;
			e.printStackTrace();
		}
		
		return rspUserStatusBean;
	}

}
