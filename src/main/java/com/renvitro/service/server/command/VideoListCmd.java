/*
 * Fetches a page of videos from the remote entrance service and turns the reply's videoList array
 * into VideoInfo objects. Like the other commands it posts the serialized head and body and reads
 * RESPONSE_CODE. Only on 200 does it walk RESPONSE_BODY, and RESPONSE_CODE_INFO is read last for
 * every code.
 */
package com.renvitro.service.server.command;

import com.renvitro.bean.VideoInfo;
import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqVideoListBean;
import com.renvitro.service.server.bean.RspVideoListBean;
import com.renvitro.utils.WebClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoListCmd  extends AbstractCommand {

	@Override
	public boolean canExecute() {
		// Command code 202 selects this class.
		return 202 == super.code;
	}

	@Override
	public AbstractRspBean execute() {
		RspVideoListBean videoListBean = new RspVideoListBean();
		try {
			head = reqHeadBean.getJsonObject().toString();
			body = (((ReqVideoListBean) requsetBean).getJsonObject())
					.toString();
			final byte[] rspByte = WebClient.getWebContentByPost(
					"http://entrance.vendor.example/entrance/entrance", body, head);
			final String rspString = toStringAndReplaceChars(rspByte);

			totalJsonObj = new JSONObject(rspString);
			videoListBean.RESPONSECODE = totalJsonObj.getInt("RESPONSE_CODE");
			if (videoListBean.RESPONSECODE == 200) {
				bodyJsonObj = (JSONObject) totalJsonObj.get("RESPONSE_BODY");
				// The raw videoList text is stored before any item is parsed, so it stays set even
				// when a later item fails.
				videoListBean.videoListJsonString = replaceChars(bodyJsonObj.getString("videoList"));
				ArrayList<VideoInfo> videoInfos = new ArrayList<VideoInfo>(); 
				JSONArray jsonArray = bodyJsonObj.getJSONArray("videoList");
				// Each item must carry all ten keys with matching types. One bad item throws, and
				// the list built so far is dropped because it is only stored after the loop. An
				// empty array gives an empty list.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jObject = jsonArray.getJSONObject(i);
					VideoInfo videoInfo = new VideoInfo();
					videoInfo.vid = jObject.getInt("vid");
					videoInfo.name = jObject.getString("name");
					videoInfo.snapshot = jObject.getString("snapshot");
					videoInfo.startLevel = jObject.getDouble("startLevel");
					videoInfo.summary = jObject.getString("summary");
					videoInfo.time = jObject.getString("time");
					videoInfo.director = jObject.getString("director");
					videoInfo.starring = jObject.getString("starring");
					videoInfo.episode = jObject.getInt("episode");
					videoInfo.years = jObject.getString("years");
					videoInfos.add(videoInfo);
				}
				videoListBean.videoInfos = videoInfos;
			}
			videoListBean.RESPONSE_CODE_INFO = totalJsonObj.getString("RESPONSE_CODE_INFO");
		} catch (Exception e) {
			// A reply that cannot be read is no success, even after a 200.
			videoListBean.RESPONSECODE = 0;
			e.printStackTrace();
		}
		return videoListBean;
	}

}
