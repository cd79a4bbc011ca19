/*
 * Asks the server for a count under request code 361. The head and body JSON are posted, and
 * RESPONSE_CODE, RESPONSE_CODE_INFO and, on 200, the integer count from RESPONSE_BODY are copied
 * into a RspRechargeCountBean.
 */
package com.renvitro.service.server.command;

import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqRechargeCountBean;
import com.renvitro.service.server.bean.RspRechargeCountBean;
import com.renvitro.utils.WebClient;

import org.json.JSONObject;

public class RechargeCountCmd extends AbstractCommand {
	@Override
	public boolean canExecute() {
		return 361 == code;
	}
	
	@Override
	public AbstractRspBean execute() {
		RspRechargeCountBean rechargeCountBean = new RspRechargeCountBean();
		try {
			this.head = reqHeadBean.getJsonObject().toString();
			this.body = ((ReqRechargeCountBean)this.requsetBean).getJsonObject().toString();
			
			byte[] rspByte = WebClient.getWebContentByPost("http://api.example/entrance/entrance", this.body, this.head);
			String rspString = toStringAndReplaceChars(rspByte);
			this.totalJsonObj = new JSONObject(rspString);
			rechargeCountBean.RESPONSECODE = this.totalJsonObj.getInt("RESPONSE_CODE");
			if(rechargeCountBean.RESPONSECODE == 200){
				this.bodyJsonObj = (JSONObject) this.totalJsonObj.get("RESPONSE_BODY");
				rechargeCountBean.count = this.bodyJsonObj.getInt("count");
			}	
			rechargeCountBean.RESPONSE_CODE_INFO = this.totalJsonObj.getString("RESPONSE_CODE_INFO");
		} catch (Exception e) {
			// On an exception, the stack trace is printed and the bean keeps whatever was set
			// before. This includes a RESPONSE_CODE of 200 if the failure came after that value
			// was read.
			e.printStackTrace();
		}
		
		return rechargeCountBean;
	}

}
