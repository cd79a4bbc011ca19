/*
 * Sends a request with code 247 as a POST of the request head and body JSON, and reports the
 * numeric RESPONSE_CODE back in a RspParentTimeControlDeleteBean. canExecute tests the inherited
 * code, and execute does not check it again.
 */
package com.renvitro.service.server.command;

import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqParentTimeControlDeleteBean;
import com.renvitro.service.server.bean.RspParentTimeControlDeleteBean;
import com.renvitro.utils.WebClient;

import org.json.JSONObject;

public class ParentTimeControlDeleteCmd extends AbstractCommand {
	
	@Override
	public boolean canExecute() {
		return 247 == code;
	}

	@Override
	public AbstractRspBean execute() {
		RspParentTimeControlDeleteBean rspParentTimeControlDelete = new RspParentTimeControlDeleteBean();
		try {
			// Head and body are stored in inherited fields, so after the call the command still
			// holds the text it last sent.
			this.head = reqHeadBean.getJsonObject().toString();
			this.body = ((ReqParentTimeControlDeleteBean)this.requsetBean).getJsonObject().toString();
			
			byte[] rspByte = WebClient.getWebContentByPost("http://api.example/entrance/entrance", this.body, this.head);
			String rspString = toStringAndReplaceChars(rspByte);
			this.totalJsonObj = new JSONObject(rspString);
			rspParentTimeControlDelete.RESPONSECODE = this.totalJsonObj.getInt("RESPONSE_CODE");
			if(rspParentTimeControlDelete.RESPONSECODE == 200){
				this.bodyJsonObj = (JSONObject) this.totalJsonObj.get("RESPONSE_BODY");
			}
		} catch (Exception e) {
			// Any failure, such as a request bean of another type, an unparsable reply or a
			// missing RESPONSE_CODE, is printed here. The bean is returned with whatever was set
			// before the failure.
			e.printStackTrace();
		}
		
		return rspParentTimeControlDelete;
	}

}
