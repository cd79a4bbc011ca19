/*
 * Posts a request to change the logon password (code 104) and copies the reply's code and
 * RESPONSE_CODE_INFO into the returned bean. On 200 the RESPONSE_BODY object goes into the
 * inherited bodyJsonObj field, not into the bean.
 */
package com.renvitro.service.server.command;

import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqModifyLogonPwdBean;
import com.renvitro.service.server.bean.RspModifyLogonPwdBean;
import com.renvitro.utils.WebClient;

import org.json.JSONObject;

public class ModifyLogonPwdCmd extends AbstractCommand {

	@Override
	public boolean canExecute() {
		return 104 == code;
	}

	@Override
	public AbstractRspBean execute() {
		RspModifyLogonPwdBean changeLogonPwdBean = new RspModifyLogonPwdBean();
		try {
			head = (reqHeadBean.getJsonObject()).toString();
			body = ((ReqModifyLogonPwdBean)(requsetBean)).getJsonObject().toString();
			byte [] rspByte=WebClient.getWebContentByPost("http://entrance.appserver.example/entrance/entrance",body,head);
			String rspString = toStringAndReplaceChars(rspByte);
			totalJsonObj = new JSONObject(rspString);
			changeLogonPwdBean.RESPONSECODE = totalJsonObj.getInt("RESPONSE_CODE");
			if (changeLogonPwdBean.RESPONSECODE == 200) {
				// If RESPONSE_BODY is not a JSON object, this cast throws. The catch prints it,
				// RESPONSE_CODE_INFO stays unread, and the code already holds 200.
				bodyJsonObj = (JSONObject)totalJsonObj.get("RESPONSE_BODY");
			}
			changeLogonPwdBean.RESPONSE_CODE_INFO = totalJsonObj.getString("RESPONSE_CODE_INFO");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return changeLogonPwdBean;
	}

}
