/*
 * Posts a request to change the parent password (code 346) and returns a bean with the reply's
 * RESPONSE_CODE and RESPONSE_CODE_INFO. Any exception, timeouts included, is printed and not
 * rethrown, so callers learn the outcome only from RESPONSECODE.
 */
package com.renvitro.service.server.command;

import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqModifyParentPwdBean;
import com.renvitro.service.server.bean.RspModifyParentPwdBean;
import com.renvitro.utils.WebClient;

import org.json.JSONObject;

public class ModifyParentPwdCmd extends AbstractCommand {

	@Override
	public boolean canExecute() {
		return 346 == code;
	}

	@Override
	public AbstractRspBean execute() {
		RspModifyParentPwdBean modifyParentPwdBean = new RspModifyParentPwdBean();
		try {
			head = (reqHeadBean.getJsonObject()).toString();
			body = ((ReqModifyParentPwdBean)(requsetBean)).getJsonObject().toString();
			byte [] rspByte=WebClient.getWebContentByPost("http://entrance.appserver.example/entrance/entrance",body,head);
			String rspString = toStringAndReplaceChars(rspByte);
			totalJsonObj = new JSONObject(rspString);
			modifyParentPwdBean.RESPONSECODE = totalJsonObj.getInt("RESPONSE_CODE");
			if (modifyParentPwdBean.RESPONSECODE == 200) {
				// A RESPONSE_BODY that is not an object throws here after the code is set to 200.
				// The bean then returns 200 with RESPONSE_CODE_INFO unread.
				bodyJsonObj = (JSONObject)totalJsonObj.get("RESPONSE_BODY");
			}
			modifyParentPwdBean.RESPONSE_CODE_INFO = totalJsonObj.getString("RESPONSE_CODE_INFO");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return modifyParentPwdBean;
	}

}
