/*
 * Saves the local-time parental control setting (code 241) by posting the request bean. The
 * returned bean carries only the reply's RESPONSE_CODE, and RESPONSE_CODE_INFO is not copied.
 */
package com.renvitro.service.server.command;

import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqParentControlLocaltimeSaveBean;
import com.renvitro.service.server.bean.RspParentControlLocaltimeSaveBean;
import com.renvitro.utils.WebClient;

import org.json.JSONObject;

public class ParentControlLocaltimeSaveCmd extends AbstractCommand {

	@Override
	public boolean canExecute() {
		return 241 == code;
	}

	@Override
	public AbstractRspBean execute() {
		RspParentControlLocaltimeSaveBean rspParentControlLocaltimeSave = new RspParentControlLocaltimeSaveBean();
		try {
			head = (reqHeadBean.getJsonObject()).toString();
			body = ((ReqParentControlLocaltimeSaveBean)(requsetBean)).getJsonObject().toString();
			byte [] rspByte=WebClient.getWebContentByPost("http://entrance.appserver.example/entrance/entrance",body,head);
			String rspString = toStringAndReplaceChars(rspByte);
			totalJsonObj = new JSONObject(rspString);
			rspParentControlLocaltimeSave.RESPONSECODE = totalJsonObj.getInt("RESPONSE_CODE");
			if (rspParentControlLocaltimeSave.RESPONSECODE == 200) {
				// On 200 the RESPONSE_BODY object goes only into the inherited bodyJsonObj field.
				// A non-object body throws and is printed, and the returned code stays 200 because
				// this catch does not reset it.
				bodyJsonObj = (JSONObject)totalJsonObj.get("RESPONSE_BODY");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rspParentControlLocaltimeSave;
	}

}
