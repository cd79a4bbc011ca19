/*
 * Fetches the parent and baby profile (code 348). The reply text is logged, and on code 200 the
 * parent and baby objects inside RESPONSE_BODY are copied field by field into the returned bean.
 * Each field is read with getInt or getString, so a missing value throws and the catch resets the
 * code to 0. The bean may still hold the fields set before the failing one.
 */
package com.renvitro.service.server.command;

import android.util.Log;

import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqParentAndBabyInfoBean;
import com.renvitro.service.server.bean.RspParentAndBabyInfoBean;
import com.renvitro.utils.Constants;
import com.renvitro.utils.WebClient;

import org.json.JSONObject;

public class ParentAndBabyInfoCmd extends AbstractCommand {

	@Override
	public boolean canExecute() {
		return 348 == code;
	}

	@Override
	public AbstractRspBean execute() {
		RspParentAndBabyInfoBean parentAndBabyInfoBean = new RspParentAndBabyInfoBean();
		try {
			
			head = (reqHeadBean.getJsonObject()).toString();
			body = ((ReqParentAndBabyInfoBean)(requsetBean)).getJsonObject().toString();
			byte [] rspByte=WebClient.getWebContentByPost("http://entrance.appserver.example/entrance/entrance",body,head);
			String rspString = toStringAndReplaceChars(rspByte);
			// The full reply goes to the Android log under Constants.TAG before parsing, so
			// replies that fail to parse can still be seen there.
			Log.i(Constants.TAG, "AbstractRspBean,rspString:"+rspString);
			totalJsonObj = new JSONObject(rspString);
			parentAndBabyInfoBean.RESPONSECODE = totalJsonObj.getInt("RESPONSE_CODE");
			if (parentAndBabyInfoBean.RESPONSECODE == 200) {
				bodyJsonObj = (JSONObject)totalJsonObj.get("RESPONSE_BODY");
				JSONObject parentJsonObj = (JSONObject)bodyJsonObj.get("parent");
				parentAndBabyInfoBean.parentID = parentJsonObj.getInt("id");
				parentAndBabyInfoBean.parentName = parentJsonObj.getString("parentName");
				parentAndBabyInfoBean.parentPhone = parentJsonObj.getString("parentPhone");
				parentAndBabyInfoBean.parentEmail = parentJsonObj.getString("parentEmail");
				parentAndBabyInfoBean.parentZip = parentJsonObj.getString("parentZip");
				parentAndBabyInfoBean.address = parentJsonObj.getString("address");
				parentAndBabyInfoBean.province = parentJsonObj.getString("province");
				parentAndBabyInfoBean.city = parentJsonObj.getString("city");
				
				JSONObject babyJsonObj = (JSONObject)bodyJsonObj.get("baby");
				parentAndBabyInfoBean.babyID = babyJsonObj.getInt("id");
				parentAndBabyInfoBean.babyName = babyJsonObj.getString("babyName");
				parentAndBabyInfoBean.babyInterest = babyJsonObj.getString("babyInterest");
				parentAndBabyInfoBean.babySex = babyJsonObj.getInt("babySex");
				// This sets the bean's own head field from the baby object. It is separate from
				// the inherited head string that holds the request header.
				parentAndBabyInfoBean.head=babyJsonObj.getString("head");
				// The birthday is kept as the raw string from the reply, with no date parsing.
				String babyBirthadyStr = babyJsonObj.getString("babyBirthday");
				parentAndBabyInfoBean.babyBirthday=babyBirthadyStr;
				
			}
			parentAndBabyInfoBean.RESPONSE_CODE_INFO = totalJsonObj.getString("RESPONSE_CODE_INFO");
		} catch (Exception e) {
			// A reply that cannot be read is no success, even after a 200.
			parentAndBabyInfoBean.RESPONSECODE = 0;
			e.printStackTrace();
		}
		return parentAndBabyInfoBean;
	}

}
