/*
 * Looks up the playback addresses of one video from the remote entrance service. The serialized
 * head and body are posted, and on a RESPONSE_CODE of 200 the v360, v480 and v720 strings are
 * copied from RESPONSE_BODY.
 */
package com.renvitro.service.server.command;

import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqVideoUrlBean;
import com.renvitro.service.server.bean.RspVideoUrlBean;
import com.renvitro.utils.WebClient;

import org.json.JSONObject;

public class VideoUrlCmd extends AbstractCommand {

	@Override
	public boolean canExecute() {
		// Command code 203 selects this class.
		return 203 == super.code;
	}

	@Override
	public AbstractRspBean execute() {
		RspVideoUrlBean rspVideoUrlBean = new RspVideoUrlBean();
		try {
			head = reqHeadBean.getJsonObject().toString();
			body = (((ReqVideoUrlBean) requsetBean).getJsonObject())
					.toString();
			final byte[] rspByte = WebClient.getWebContentByPost(
					"http://entrance.vendor.example/entrance/entrance", body, head);
			final String rspString = toStringAndReplaceChars(rspByte);

			totalJsonObj = new JSONObject(rspString);
			rspVideoUrlBean.RESPONSECODE = totalJsonObj
					.getInt("RESPONSE_CODE");
			if (rspVideoUrlBean.RESPONSECODE == 200) {
				bodyJsonObj = (JSONObject) totalJsonObj
						.get("RESPONSE_BODY");
				// All three keys are required: if v720 is missing, v360 and v480 are already set
				// but the catch turns the code into 0.
				rspVideoUrlBean.v360 = bodyJsonObj.getString("v360");
				rspVideoUrlBean.v480 = bodyJsonObj.getString("v480");
				rspVideoUrlBean.v720 = bodyJsonObj.getString("v720");
			}
			rspVideoUrlBean.RESPONSE_CODE_INFO = totalJsonObj
					.getString("RESPONSE_CODE_INFO");
		} catch (Exception e) {
			// A reply that cannot be read is no success, even after a 200.
			rspVideoUrlBean.RESPONSECODE = 0;
			e.printStackTrace();
		}
		return rspVideoUrlBean;
	}
}
