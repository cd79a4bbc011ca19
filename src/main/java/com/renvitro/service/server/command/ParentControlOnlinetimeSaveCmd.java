/*
 * Saves the online-time parental control setting (code 242). Only the reply's RESPONSE_CODE
 * reaches the returned bean, and RESPONSE_CODE_INFO and the body fields are not copied.
 */
package com.renvitro.service.server.command;

import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqParentControlOnlinetimeSaveBean;
import com.renvitro.service.server.bean.RspParentControlOnlinetimeSaveBean;
import com.renvitro.utils.WebClient;

import org.json.JSONObject;

public class ParentControlOnlinetimeSaveCmd extends AbstractCommand {

	@Override
	public boolean canExecute() {
		return 242 == code;
	}

	@Override
	public AbstractRspBean execute() {
		RspParentControlOnlinetimeSaveBean rspParentControlOnlinetimeSave = new RspParentControlOnlinetimeSaveBean();
		try {
			
			head = (reqHeadBean.getJsonObject()).toString();
			body = ((ReqParentControlOnlinetimeSaveBean)(requsetBean)).getJsonObject().toString();
			byte [] rspByte=WebClient.getWebContentByPost("http://entrance.appserver.example/entrance/entrance",body,head);
			String rspString = toStringAndReplaceChars(rspByte);
			totalJsonObj = new JSONObject(rspString);
			rspParentControlOnlinetimeSave.RESPONSECODE = totalJsonObj.getInt("RESPONSE_CODE");
			if (rspParentControlOnlinetimeSave.RESPONSECODE == 200) {
				// The 200 body is kept only in the inherited bodyJsonObj. If it is not a JSON
				// object, the cast throws and the catch prints it without changing the code
				// already read.
				bodyJsonObj = (JSONObject)totalJsonObj.get("RESPONSE_BODY");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rspParentControlOnlinetimeSave;
	}

}
