/*
 * Adds a parental time-control entry (code 246) by posting the request bean. It returns a bean
 * that holds only the reply's RESPONSE_CODE.
 */
package com.renvitro.service.server.command;

import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqParentTimeControlAddBean;
import com.renvitro.service.server.bean.RspParentTimeControlAddBean;
import com.renvitro.utils.WebClient;

import org.json.JSONObject;

public class ParentTimeControlAddCmd extends AbstractCommand {

	@Override
	public boolean canExecute() {
		return 246 == code;
	}

	@Override
	public AbstractRspBean execute() {
		RspParentTimeControlAddBean rspParentTimeControlAdd = new RspParentTimeControlAddBean();
		try {
			
			head = (reqHeadBean.getJsonObject()).toString();
			body = ((ReqParentTimeControlAddBean)(requsetBean)).getJsonObject().toString();
			byte [] rspByte=WebClient.getWebContentByPost("http://entrance.appserver.example/entrance/entrance",body,head);
			String rspString = toStringAndReplaceChars(rspByte);
			totalJsonObj = new JSONObject(rspString);
			rspParentTimeControlAdd.RESPONSECODE = totalJsonObj.getInt("RESPONSE_CODE");
			if (rspParentTimeControlAdd.RESPONSECODE == 200) {
				// A 200 reply's RESPONSE_BODY is stored only in the inherited bodyJsonObj. If it
				// is not a JSON object, the cast throws and the catch prints it, and the code read
				// as 200 is still returned.
				bodyJsonObj = (JSONObject)totalJsonObj.get("RESPONSE_BODY");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rspParentTimeControlAdd;
	}
}
