/*
 * Loads account recharge data for request code 362. On a 200 reply, RESPONSE_BODY is a single
 * object. Its full text is kept in rechargeListJsonString, and its account fields and history
 * array are parsed into one RechargeListBean that holds one RechargeListHistoryBean per history
 * entry. When set, the list given to RspRechargeListBean therefore has exactly one element.
 */
package com.renvitro.service.server.command;

import com.renvitro.bean.RechargeListBean;
import com.renvitro.bean.RechargeListHistoryBean;
import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqRechargeListBean;
import com.renvitro.service.server.bean.RspRechargeListBean;
import com.renvitro.utils.WebClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RechargeListCmd extends AbstractCommand {
	
	@Override
	public boolean canExecute() {
		return 362 == code;
	}

	@Override
	public AbstractRspBean execute() {
		RspRechargeListBean rechargeListBean = new RspRechargeListBean();
		try {
			this.head = reqHeadBean.getJsonObject().toString();
			this.body = ((ReqRechargeListBean)this.requsetBean).getJsonObject().toString();
			
			byte[] rspByte = WebClient.getWebContentByPost("http://api.example/entrance/entrance", this.body, this.head);
			String rspString = toStringAndReplaceChars(rspByte);
			this.totalJsonObj = new JSONObject(rspString);
			rechargeListBean.RESPONSECODE = this.totalJsonObj.getInt("RESPONSE_CODE");
			if(rechargeListBean.RESPONSECODE == 200){
				this.bodyJsonObj = (JSONObject) this.totalJsonObj.get("RESPONSE_BODY");
				// The text is taken before any key is read, so it is set even if a later key turns
				// out to be missing.
				rechargeListBean.rechargeListJsonString = this.bodyJsonObj.toString();
				
				//有帐户和历史记录信息，只添加相应的信息
				List<RechargeListBean> rechargeLists = new ArrayList<RechargeListBean>();
				RechargeListBean rechargeList = new RechargeListBean();
				
				rechargeList.accountName = this.bodyJsonObj.getString("accountName");
				rechargeList.accountStatus = this.bodyJsonObj.getString("accountStatus");
				rechargeList.vipExpire = this.bodyJsonObj.getString("vipExpire");
				rechargeList.creditURL = this.bodyJsonObj.getString("creditURL");
				rechargeList.diankaURL = this.bodyJsonObj.getString("diankaURL");
				
				List<RechargeListHistoryBean> rechargeListHistorys = new ArrayList<RechargeListHistoryBean>();
				// history is required. An empty array gives an account bean with an empty history
				// list.
				JSONArray historyArray = this.bodyJsonObj.getJSONArray("history");
				for(int i=0; i<historyArray.length(); i++){
					JSONObject jObject = historyArray.getJSONObject(i);
					RechargeListHistoryBean rechargeListHistory = new RechargeListHistoryBean();
					
					rechargeListHistory.time = jObject.getString("time");
					// subject is read as an int and amount as a double. A value that the getter
					// cannot convert throws and ends parsing.
					rechargeListHistory.subject = jObject.getInt("subject");
					rechargeListHistory.amount = jObject.getDouble("amount");
					rechargeListHistory.method = jObject.getString("method");
					rechargeListHistory.status = jObject.getString("status");
					
					rechargeListHistorys.add(rechargeListHistory);
				}
				rechargeList.rechargeListHistorys = rechargeListHistorys;
				rechargeLists.add(rechargeList);
				rechargeListBean.rechargeLists = rechargeLists;
			}
			rechargeListBean.RESPONSE_CODE_INFO = this.totalJsonObj.getString("RESPONSE_CODE_INFO");
		} catch (Exception e) {
			// The stack trace is printed and the bean is returned as filled so far. rechargeLists
			// stays unset because it is assigned last.
			e.printStackTrace();
		}
		return rechargeListBean;
	}

}
