/*
 * Sends a login request (code 102) and, when the reply code is 200, copies the uid from
 * RESPONSE_BODY into the returned bean. Socket timeouts surface as NetTimeoutException. Other
 * failures are printed, and the bean comes back with whatever was read before the failure.
 */
package com.renvitro.service.server.command;

import com.renvitro.service.server.NetTimeoutException;
import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqLoginBean;
import com.renvitro.service.server.bean.RspLoginBean;
import com.renvitro.utils.WebClient;

import java.net.SocketTimeoutException;

import org.json.JSONObject;

public class LoginCmd extends AbstractCommand {

	@Override
	public boolean canExecute() {
		return 102 == code;
	}

	@Override
	public AbstractRspBean execute() throws NetTimeoutException{
		RspLoginBean loginBean = new RspLoginBean();
		try {
			head = (reqHeadBean.getJsonObject()).toString();
			body = ((ReqLoginBean)(requsetBean)).getJsonObject().toString();
			byte [] rspByte=WebClient.getWebContentByPost("http://entrance.appserver.example/entrance/entrance",body,head);
			String rspString = toStringAndReplaceChars(rspByte);
			totalJsonObj = new JSONObject(rspString);
			loginBean.RESPONSECODE = totalJsonObj.getInt("RESPONSE_CODE");
			if (loginBean.RESPONSECODE == 200) {
				bodyJsonObj = (JSONObject)totalJsonObj.get("RESPONSE_BODY");
				// If uid is missing, getInt throws after RESPONSECODE already holds 200. The
				// caller then gets a 200 bean with no uid set by this call.
				loginBean.uid = bodyJsonObj.getInt("uid");
			}
			loginBean.RESPONSE_CODE_INFO = totalJsonObj.getString("RESPONSE_CODE_INFO");
		}catch (SocketTimeoutException socketTimeoutException){
			throw new NetTimeoutException();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loginBean;
	}

}
