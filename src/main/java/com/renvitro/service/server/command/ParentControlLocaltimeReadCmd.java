/*
 * Reads the local-time parental control flag (code 243). On reply code 200 the boolean open from
 * RESPONSE_BODY is copied into the bean. RESPONSE_CODE_INFO is not read, so the bean carries only
 * the code and the flag.
 */
package com.renvitro.service.server.command;

import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqParentControlLocaltimeReadBean;
import com.renvitro.service.server.bean.RspParentControlLocaltimeReadBean;
import com.renvitro.utils.WebClient;

import org.json.JSONObject;

public class ParentControlLocaltimeReadCmd extends AbstractCommand {

	@Override
	public boolean canExecute() {
		return 243 == code;
	}

	@Override
	public AbstractRspBean execute() {
		RspParentControlLocaltimeReadBean rspParentControlLocaltimeRead = new RspParentControlLocaltimeReadBean();
		try {
			
			head = (reqHeadBean.getJsonObject()).toString();
			body = ((ReqParentControlLocaltimeReadBean)(requsetBean)).getJsonObject().toString();
			byte [] rspByte=WebClient.getWebContentByPost("http://entrance.appserver.example/entrance/entrance",body,head);
			String rspString = toStringAndReplaceChars(rspByte);
			totalJsonObj = new JSONObject(rspString);
			rspParentControlLocaltimeRead.RESPONSECODE = totalJsonObj.getInt("RESPONSE_CODE");
			if (rspParentControlLocaltimeRead.RESPONSECODE == 200) {
				bodyJsonObj = (JSONObject)totalJsonObj.get("RESPONSE_BODY");
				// getBoolean accepts a JSON boolean or the strings "true" and "false" in any case.
				// Anything else, or a missing key, throws, and the catch sets the code to 0, so
				// open keeps the bean's initial value.
				rspParentControlLocaltimeRead.open = bodyJsonObj.getBoolean("open");
			}
		} catch (Exception e) {
			// A reply that cannot be read is no success, even after a 200.
			rspParentControlLocaltimeRead.RESPONSECODE = 0;
			e.printStackTrace();
		}
		return rspParentControlLocaltimeRead;
	}

}
