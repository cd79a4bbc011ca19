/*
 * Posts a logout request (code 103) and copies RESPONSE_CODE and RESPONSE_CODE_INFO from the JSON
 * reply into the returned bean. The reply body is not read.
 */
package com.renvitro.service.server.command;

import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqLogoutBean;
import com.renvitro.service.server.bean.RspLogoutBean;
import com.renvitro.utils.WebClient;

import org.json.JSONObject;

public class LogoutCmd extends AbstractCommand {

	@Override
	public boolean canExecute() {
		return 103 == code;
	}

	@Override
	public AbstractRspBean execute() {
		RspLogoutBean rspLogoutBean = new RspLogoutBean();
		try {
			head = (reqHeadBean.getJsonObject()).toString();
			body = ((ReqLogoutBean)(requsetBean)).getJsonObject().toString();
			byte [] rspByte=WebClient.getWebContentByPost("http://entrance.appserver.example/entrance/entrance",body,head);
			String rspString = toStringAndReplaceChars(rspByte);
			totalJsonObj = new JSONObject(rspString);
			rspLogoutBean.RESPONSECODE = totalJsonObj.getInt("RESPONSE_CODE");
			rspLogoutBean.RESPONSE_CODE_INFO = totalJsonObj.getString("RESPONSE_CODE_INFO");
			rspLogoutBean.RESPONSE_CODE_INFO = totalJsonObj.getString("RESPONSE_CODE_INFO");
		} catch (Exception e) {
			// Every failure ends here, a socket timeout included, because execute declares no
			// NetTimeoutException. It is printed, and the bean keeps only the fields set before
			// the error.
			e.printStackTrace();
		}
		return rspLogoutBean;
	}

}
