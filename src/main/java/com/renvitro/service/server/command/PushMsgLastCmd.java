/*
 * Fetches the latest push message for request code 351. The head and body JSON are posted and
 * RESPONSE_CODE is read. On 200, the id, content and redirect of the RESPONSE_BODY object are
 * copied into a RspPushMsgLastBean, followed by RESPONSE_CODE_INFO.
 */
package com.renvitro.service.server.command;

import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqPushMsgLastBean;
import com.renvitro.service.server.bean.RspPushMsgLastBean;
import com.renvitro.utils.WebClient;

import org.json.JSONObject;

public class PushMsgLastCmd extends AbstractCommand {
	
	@Override
	public boolean canExecute() {
		return 351 == code;
	}

	@Override
	public AbstractRspBean execute() {
		RspPushMsgLastBean pushMsgLastBean = new RspPushMsgLastBean();
		
		try {
			this.head = reqHeadBean.getJsonObject().toString();
			this.body = ((ReqPushMsgLastBean)this.requsetBean).getJsonObject().toString();
			
			byte[] rspByte = WebClient.getWebContentByPost("http://api.example/entrance/entrance", this.body, this.head);
			String rspString = toStringAndReplaceChars(rspByte);
			this.totalJsonObj = new JSONObject(rspString);
			pushMsgLastBean.RESPONSECODE = this.totalJsonObj.getInt("RESPONSE_CODE");
			if(pushMsgLastBean.RESPONSECODE == 200){
				this.bodyJsonObj = (JSONObject) this.totalJsonObj.get("RESPONSE_BODY");
				
				// All three keys must be present. If one is missing, its getter throws, the fields
				// after it stay unset, and RESPONSE_CODE_INFO is not read.
				pushMsgLastBean.id = this.bodyJsonObj.getInt("id");
				pushMsgLastBean.content = this.bodyJsonObj.getString("content");
				pushMsgLastBean.redirect = this.bodyJsonObj.getString("redirect");
			}
			pushMsgLastBean.RESPONSE_CODE_INFO = this.totalJsonObj.getString("RESPONSE_CODE_INFO");
		} catch (Exception e) {
			// A reply that cannot be read is no success, even after a 200.
			pushMsgLastBean.RESPONSECODE = 0;
			e.printStackTrace();
		}
		
		return pushMsgLastBean;
	}
	
}
