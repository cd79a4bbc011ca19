/*
 * Asks the remote entrance service for the latest app version and maps the reply into an
 * RspVersionBean. The request head and body are serialized from the beans held by AbstractCommand
 * and posted together. The reply is parsed as one JSON object whose RESPONSE_CODE decides whether
 * RESPONSE_BODY is read at all.
 */
package com.renvitro.service.server.command;

import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqVersionBean;
import com.renvitro.service.server.bean.RspVersionBean;
import com.renvitro.utils.WebClient;

import org.json.JSONObject;

public class VersionCmd extends AbstractCommand {

	@Override
	public boolean canExecute() {
		// Only a command code of 111 selects this class.
		return 111 == super.code;
	}

	@Override
	public AbstractRspBean execute() {
		RspVersionBean versionBean = new RspVersionBean();
		try {
			head = reqHeadBean.getJsonObject().toString();
			body = (((ReqVersionBean) requsetBean).getJsonObject())
					.toString();
			final byte[] rspByte = WebClient.getWebContentByPost(
					"http://entrance.vendor.example/entrance/entrance", body, head);
			final String rspString = toStringAndReplaceChars(rspByte);

			totalJsonObj = new JSONObject(rspString);
			// Each org.json getter throws when its key is missing or has the wrong type, so a
			// partial body stops at the first bad field. The earlier fields stay set while the
			// catch resets the code.
			versionBean.RESPONSECODE = totalJsonObj.getInt("RESPONSE_CODE");
			if (versionBean.RESPONSECODE == 200) {
				bodyJsonObj = (JSONObject) totalJsonObj.get("RESPONSE_BODY");
				versionBean.version = bodyJsonObj.getString("version");
				versionBean.size = bodyJsonObj.getDouble("size");
				versionBean.updateTime = bodyJsonObj.getString("updateTime");
				versionBean.lang = bodyJsonObj.getString("lang");
				versionBean.storeUrl = bodyJsonObj.getString("storeUrl");
				versionBean.downloadUrl = bodyJsonObj.getString("downloadUrl");
				versionBean.resolution = bodyJsonObj.getString("resolution");
				versionBean.mobileType = bodyJsonObj.getString("mobileType");
				versionBean.description = bodyJsonObj.getString("description");
				versionBean.updateType = bodyJsonObj.getInt("updateType");
			}
			// Read after the body block for every code, so a reply without RESPONSE_CODE_INFO also
			// ends in the catch, even when the body parsed.
			versionBean.RESPONSE_CODE_INFO = totalJsonObj.getString("RESPONSE_CODE_INFO");
		} catch (Exception e) {
			// A reply that cannot be read is no success, even after a 200.
			versionBean.RESPONSECODE = 0;
		}
		return versionBean;
	}

}
