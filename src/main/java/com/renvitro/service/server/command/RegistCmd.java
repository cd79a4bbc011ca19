/*
 * Handles two request codes, 101 and 112, with the same exchange. The head and body JSON are
 * posted, and RESPONSE_CODE and RESPONSE_CODE_INFO are copied into a RspRegistBean. On 200, the
 * uid from RESPONSE_BODY is added as well.
 */
package com.renvitro.service.server.command;

import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqRegistBean;
import com.renvitro.service.server.bean.RspRegistBean;
import com.renvitro.utils.WebClient;

import org.json.JSONObject;

public class RegistCmd extends AbstractCommand {
	
	@Override
	public boolean canExecute() {
		return 	101 == code ||
				112 == code;
	}

	@Override
	public AbstractRspBean execute() {
		RspRegistBean rspRegistBean = new RspRegistBean();
		try {
			this.head = reqHeadBean.getJsonObject().toString();
			this.body = ((ReqRegistBean)this.requsetBean).getJsonObject().toString();
			
			
			byte[] rspByte = WebClient.getWebContentByPost("http://api.example/entrance/entrance", this.body, this.head);
			String rspString = toStringAndReplaceChars(rspByte);
			this.totalJsonObj = new JSONObject(rspString);
			rspRegistBean.RESPONSECODE = this.totalJsonObj.getInt("RESPONSE_CODE");
			if(rspRegistBean.RESPONSECODE == 200){
				this.bodyJsonObj = (JSONObject) this.totalJsonObj.get("RESPONSE_BODY");
				// uid is set only when the code is 200 and the body holds an integer uid. If uid
				// is missing, RESPONSE_CODE_INFO is skipped too.
				rspRegistBean.uid = this.bodyJsonObj.getInt("uid");
			}
			rspRegistBean.RESPONSE_CODE_INFO = this.totalJsonObj.getString("RESPONSE_CODE_INFO");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rspRegistBean;
	}

}
