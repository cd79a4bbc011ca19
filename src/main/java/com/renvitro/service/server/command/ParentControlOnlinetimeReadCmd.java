/*
 * Reads the online-time parental control flag (code 244). When the reply code is 200, the boolean
 * open inside RESPONSE_BODY is copied into the returned bean. RESPONSE_CODE_INFO is never copied.
 */
package com.renvitro.service.server.command;

import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqParentControlOnlinetimeReadBean;
import com.renvitro.service.server.bean.RspParentControlOnlinetimeReadBean;
import com.renvitro.utils.WebClient;

import org.json.JSONObject;

public class ParentControlOnlinetimeReadCmd extends AbstractCommand {

	@Override
	public boolean canExecute() {
		return 244 == code;
	}

	@Override
	public AbstractRspBean execute() {
		RspParentControlOnlinetimeReadBean rspParentControlOnlinetimeRead = new RspParentControlOnlinetimeReadBean();
		try {
			
			head = (reqHeadBean.getJsonObject()).toString();
			body = ((ReqParentControlOnlinetimeReadBean)(requsetBean)).getJsonObject().toString();
			byte [] rspByte=WebClient.getWebContentByPost("http://entrance.appserver.example/entrance/entrance",body,head);
			String rspString = toStringAndReplaceChars(rspByte);
			totalJsonObj = new JSONObject(rspString);
			rspParentControlOnlinetimeRead.RESPONSECODE = totalJsonObj.getInt("RESPONSE_CODE");
			if (rspParentControlOnlinetimeRead.RESPONSECODE == 200) {
				bodyJsonObj = (JSONObject)totalJsonObj.get("RESPONSE_BODY");
				// A missing open key or a value other than a boolean or a "true"/"false" string
				// makes getBoolean throw. The catch then reports code 0 even though the server
				// sent 200.
				rspParentControlOnlinetimeRead.open = bodyJsonObj.getBoolean("open");
			}
		} catch (Exception e) {
			// A reply that cannot be read is no success, even after a 200.
			rspParentControlOnlinetimeRead.RESPONSECODE = 0;
			e.printStackTrace();
		}
		return rspParentControlOnlinetimeRead;
	}

}
