/*
 * Reads accountStatus for request code 349. It posts the ReqUserStatusBean body with the request
 * head, then copies RESPONSE_CODE, RESPONSE_CODE_INFO and, on a 200 reply, the integer
 * accountStatus of the RESPONSE_BODY object into a RspUserStatusBean.
 */
package com.renvitro.service.server.command;

import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqUserStatusBean;
import com.renvitro.service.server.bean.RspUserStatusBean;
import com.renvitro.utils.WebClient;

import org.json.JSONObject;

public class UserStatusCmd extends AbstractCommand {

	@Override
	public boolean canExecute() {
		return 349 == code;
	}

	@Override
	public AbstractRspBean execute() {
		RspUserStatusBean rspUserStatusBean = new RspUserStatusBean();
		try {
			this.head = reqHeadBean.getJsonObject().toString();
			this.body = ((ReqUserStatusBean)this.requsetBean).getJsonObject().toString();
			
			byte[] rspByte = WebClient.getWebContentByPost("http://api.example/entrance/entrance", this.body, this.head);
			String rspString = toStringAndReplaceChars(rspByte);
			this.totalJsonObj = new JSONObject(rspString);
			rspUserStatusBean.RESPONSECODE = this.totalJsonObj.getInt("RESPONSE_CODE");
			if(rspUserStatusBean.RESPONSECODE == 200){
				this.bodyJsonObj = (JSONObject) this.totalJsonObj.get("RESPONSE_BODY");
				// accountStatus is only read on 200. If it is missing or not an integer, the
				// getter throws and RESPONSE_CODE_INFO is not read.
				rspUserStatusBean.accountStatus = this.bodyJsonObj.getInt("accountStatus");
			}	
			rspUserStatusBean.RESPONSE_CODE_INFO = this.totalJsonObj.getString("RESPONSE_CODE_INFO");
		} catch (Exception e) {
			// The stack trace is printed and the partly filled bean is returned, with any
			// RESPONSE_CODE already read still in place.
			e.printStackTrace();
		}
		return rspUserStatusBean;
	}

}
