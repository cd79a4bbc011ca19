/*
 * Verifies the parent password (code 347). On reply code 200 the integer status from RESPONSE_BODY
 * is copied into the bean together with RESPONSE_CODE_INFO. The meaning of each status value comes
 * from the server and is not interpreted here.
 */
package com.renvitro.service.server.command;

import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqParentPwdVerifyBean;
import com.renvitro.service.server.bean.RspParentPwdVerifyBean;
import com.renvitro.utils.WebClient;

import org.json.JSONObject;

public class ParentPwdVerifyCmd extends AbstractCommand {

	@Override
	public boolean canExecute() {
		return 347 == code;
	}

	@Override
	public AbstractRspBean execute() {
		RspParentPwdVerifyBean parentPwdVerifyBean = new RspParentPwdVerifyBean();
		try {
	
			head = (reqHeadBean.getJsonObject()).toString();
			body = ((ReqParentPwdVerifyBean)(requsetBean)).getJsonObject().toString();
			byte [] rspByte=WebClient.getWebContentByPost("http://entrance.appserver.example/entrance/entrance",body,head);
			String rspString = toStringAndReplaceChars(rspByte);
			totalJsonObj = new JSONObject(rspString);
			parentPwdVerifyBean.RESPONSECODE = totalJsonObj.getInt("RESPONSE_CODE");
			if (parentPwdVerifyBean.RESPONSECODE == 200) {
				bodyJsonObj = (JSONObject)totalJsonObj.get("RESPONSE_BODY");
				// A missing or non-numeric status makes getInt throw. The catch then reports the
				// whole reply as code 0 instead of returning a 200 without a status.
				parentPwdVerifyBean.status = bodyJsonObj.getInt("status");
			}
			parentPwdVerifyBean.RESPONSE_CODE_INFO = totalJsonObj.getString("RESPONSE_CODE_INFO");
		} catch (Exception e) {
			// A reply that cannot be read is no success, even after a 200.
			parentPwdVerifyBean.RESPONSECODE = 0;
			e.printStackTrace();
		}
		return parentPwdVerifyBean;
	}

}
