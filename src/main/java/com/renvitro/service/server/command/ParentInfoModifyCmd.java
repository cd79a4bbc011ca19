/*
 * Posts changes to the parent's details (code 343) and returns the reply's RESPONSE_CODE and
 * RESPONSE_CODE_INFO. The request body text is written to the Android log before sending.
 */
package com.renvitro.service.server.command;

import android.util.Log;

import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqParentInfoModifyBean;
import com.renvitro.service.server.bean.RspParentInfoModifyBean;
import com.renvitro.utils.Constants;
import com.renvitro.utils.WebClient;

import org.json.JSONObject;

public class ParentInfoModifyCmd extends AbstractCommand {

	@Override
	public boolean canExecute() {
		return 343 == code;
	}

	@Override
	public AbstractRspBean execute() {
		RspParentInfoModifyBean parentInfoModifyBean = new RspParentInfoModifyBean();
		try {
			head = (reqHeadBean.getJsonObject()).toString();
			body = ((ReqParentInfoModifyBean)(requsetBean)).getJsonObject().toString();
			// Logging comes before the post, so the request text is recorded even when the network
			// call fails.
			Log.i(Constants.TAG, body);
			byte [] rspByte=WebClient.getWebContentByPost("http://entrance.appserver.example/entrance/entrance",body,head);
			String rspString = toStringAndReplaceChars(rspByte);
			totalJsonObj = new JSONObject(rspString);
			parentInfoModifyBean.RESPONSECODE = totalJsonObj.getInt("RESPONSE_CODE");
			if (parentInfoModifyBean.RESPONSECODE == 200) {
				bodyJsonObj = (JSONObject)totalJsonObj.get("RESPONSE_BODY");
			}
			parentInfoModifyBean.RESPONSE_CODE_INFO = totalJsonObj.getString("RESPONSE_CODE_INFO");
		} catch (Exception e) {
			// Failures, socket timeouts included, are printed and not rethrown. The bean keeps any
			// code read before the error, so a 200 can come back with RESPONSE_CODE_INFO unset.
			e.printStackTrace();
		}
		return parentInfoModifyBean;
	}

}
