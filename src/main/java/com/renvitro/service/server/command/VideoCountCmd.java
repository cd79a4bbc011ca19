/*
 * Fetches a video count from the remote entrance service. It posts the head and body JSON built
 * from the request beans and parses the reply. The count is copied into the response bean only
 * when RESPONSE_CODE is 200.
 */
package com.renvitro.service.server.command;

import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqVideoCountBean;
import com.renvitro.service.server.bean.RspVideoCountBean;
import com.renvitro.utils.WebClient;

import org.json.JSONObject;

public class VideoCountCmd extends AbstractCommand {

	@Override
	public boolean canExecute() {
		// Command code 201 selects this class.
		return 201 == super.code;
	}

	@Override
	public AbstractRspBean execute() {
		RspVideoCountBean bean = new RspVideoCountBean();
		try {
			head = reqHeadBean.getJsonObject().toString();
			body = (((ReqVideoCountBean) requsetBean).getJsonObject())
					.toString();
			final byte[] rspByte = WebClient.getWebContentByPost(
					"http://entrance.vendor.example/entrance/entrance", body, head);
			final String rspString = toStringAndReplaceChars(rspByte);

			totalJsonObj = new JSONObject(rspString);
			bean.RESPONSECODE = totalJsonObj.getInt("RESPONSE_CODE");
			if (bean.RESPONSECODE == 200) {
				bodyJsonObj = (JSONObject) totalJsonObj.get("RESPONSE_BODY");
				bean.count =bodyJsonObj.getInt("count");
			}
			// Read for every response code; a missing RESPONSE_CODE_INFO sends control to the
			// catch, so RESPONSECODE becomes 0 even after a good count.
			bean.RESPONSE_CODE_INFO = totalJsonObj.getString("RESPONSE_CODE_INFO");
		} catch (Exception e) {
			// A reply that cannot be read is no success, even after a 200.
			bean.RESPONSECODE = 0;
			e.printStackTrace();
		}
		return bean==null?new RspVideoCountBean():bean;
	}

}
