/*
 * Loads a recommendation list for request code 301, logging the code, head, response code and
 * whole reply through android.util.Log under Constants.TAG along the way. On 200, the
 * recommendList array of RESPONSE_BODY is kept as replaceChars text. It is also parsed, in reply
 * order, into RecommendListBean items with snapshot, summary, name, aid, rid and type.
 */
package com.renvitro.service.server.command;

import android.util.Log;

import com.renvitro.bean.RecommendListBean;
import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqRecommendListBean;
import com.renvitro.service.server.bean.RspRecommendListBean;
import com.renvitro.utils.Constants;
import com.renvitro.utils.WebClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendListCmd extends AbstractCommand {
	
	@Override
	public boolean canExecute() {
		return 301 == code;
	}

	@Override
	public AbstractRspBean execute() {
		RspRecommendListBean recommendListBean = new RspRecommendListBean();
		try {
			Log.i(Constants.TAG, "code:" + code);
			this.head = reqHeadBean.getJsonObject().toString();
			this.body = ((ReqRecommendListBean)this.requsetBean).getJsonObject().toString();
			Log.i(Constants.TAG, "head:" + head);
			byte[] rspByte = WebClient.getWebContentByPost("http://api.example/entrance/entrance", this.body, this.head);
			String rspString = toStringAndReplaceChars(rspByte);
			this.totalJsonObj = new JSONObject(rspString);
			recommendListBean.RESPONSECODE = this.totalJsonObj.getInt("RESPONSE_CODE");
			Log.i(Constants.TAG, "recommendListBean.RESPONSECODE:" + recommendListBean.RESPONSECODE + "|" + recommendListBean.RESPONSE_CODE_INFO);
			Log.i(Constants.TAG, "totalJsonObj:" + totalJsonObj.toString());
			if(recommendListBean.RESPONSECODE == 200){
				this.bodyJsonObj = (JSONObject) this.totalJsonObj.get("RESPONSE_BODY");
				// The key is read twice: once as text for recommendListJsonString and once as an
				// array for the parsed list below.
				recommendListBean.recommendListJsonString = replaceChars(this.bodyJsonObj.getString("recommendList"));
				
				List<RecommendListBean> recommendLists = new ArrayList<RecommendListBean>();
				
				JSONArray jsonArray = this.bodyJsonObj.getJSONArray("recommendList");
				Log.i(Constants.TAG, "jsonArray:" + jsonArray.toString());
				// The length is read once before the loop. For example, three entries run i = 0,
				// 1, 2 and give three beans.
				int size = jsonArray.length();
				for(int i=0; i<size; i++){
					JSONObject jObject = jsonArray.getJSONObject(i);
					RecommendListBean recommendList = new RecommendListBean();
					
					recommendList.snapshot = jObject.getString("snapshot");
					recommendList.summary = jObject.getString("summary");
					recommendList.name = jObject.getString("name");
					// aid and rid are read as ints and type as a string. A missing key throws, so
					// recommendLists is not set at all.
					recommendList.aid = jObject.getInt("aid");
					recommendList.rid = jObject.getInt("rid");
					recommendList.type = jObject.getString("type");
					
					recommendLists.add(recommendList);
				}
				recommendListBean.recommendLists = recommendLists;
			}
			recommendListBean.RESPONSE_CODE_INFO = this.totalJsonObj.getString("RESPONSE_CODE_INFO");
		} catch (Exception e) {
			// A reply that cannot be read is no success, even after a 200.
			recommendListBean.RESPONSECODE = 0;
			e.printStackTrace();
		}
		return recommendListBean;
	}

}
