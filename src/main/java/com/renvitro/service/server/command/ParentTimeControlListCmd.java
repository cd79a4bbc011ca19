/*
 * Fetches a list of time periods for request code 245. execute posts the head and body JSON and
 * reads RESPONSE_CODE. On 200 it turns each entry of the RESPONSE_BODY array into a
 * ParentTimeControlListBean holding startTime and endTime, then copies RESPONSE_CODE_INFO for any
 * readable reply.
 */
package com.renvitro.service.server.command;

import com.renvitro.bean.ParentTimeControlListBean;
import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqParentTimeControlListBean;
import com.renvitro.service.server.bean.RspParentTimeControlListBean;
import com.renvitro.utils.WebClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParentTimeControlListCmd extends AbstractCommand {
	
	@Override
	public boolean canExecute() {
		return 245 == code;
	}

	@Override
	public AbstractRspBean execute() {
		RspParentTimeControlListBean rspParentTimeControlList = new RspParentTimeControlListBean();
		try {
			
			this.head = reqHeadBean.getJsonObject().toString();
			this.body = ((ReqParentTimeControlListBean)this.requsetBean).getJsonObject().toString();
			
			byte[] rspByte = WebClient.getWebContentByPost("http://api.example/entrance/entrance", this.body, this.head);
			String rspString = toStringAndReplaceChars(rspByte);
			
			this.totalJsonObj = new JSONObject(rspString);
			rspParentTimeControlList.RESPONSECODE = this.totalJsonObj.getInt("RESPONSE_CODE");
			if(rspParentTimeControlList.RESPONSECODE == 200){
				// Here RESPONSE_BODY must be a JSON array, not an object as in most of these
				// commands. Any other type makes the cast throw, and control goes to the catch.
				JSONArray jsonArray = (JSONArray) this.totalJsonObj.get("RESPONSE_BODY");
				List<ParentTimeControlListBean> parentTimeControlLists = new ArrayList<ParentTimeControlListBean>();			
				// An empty array gives an empty list rather than null. For example, two entries
				// give a list of two beans in reply order.
				for(int i=0; i<jsonArray.length(); i++){
					JSONObject jObject = jsonArray.getJSONObject(i);
					ParentTimeControlListBean parentTimeControlList = new ParentTimeControlListBean();
					
					parentTimeControlList.startTime = jObject.getString("startTime");
					parentTimeControlList.endTime = jObject.getString("endTime");
					
					parentTimeControlLists.add(parentTimeControlList);
				}
				// parentTimeControlLists is assigned only on a 200 reply and only after every
				// entry has parsed.
				rspParentTimeControlList.parentTimeControlLists = parentTimeControlLists;
			}
			// This is read after the body, so it is filled for error codes as well. A missing key
			// throws and goes to the catch.
			rspParentTimeControlList.RESPONSE_CODE_INFO = this.totalJsonObj.getString("RESPONSE_CODE_INFO");
		} catch (Exception e) {
			// A reply that cannot be read is no success, even after a 200.
			rspParentTimeControlList.RESPONSECODE = 0;
			e.printStackTrace();
		}
		
		return rspParentTimeControlList;
	}

}
