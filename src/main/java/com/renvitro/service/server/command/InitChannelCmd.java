/*
 * Fetches the channel list for request code 221. It posts the inherited header and the request
 * bean as JSON, parses the reply, and on code 200 turns the RESPONSE_BODY array into ChannelInfo
 * entries while also keeping the array's text. A socket timeout becomes NetTimeoutException.
 */
package com.renvitro.service.server.command;

import com.renvitro.bean.ChannelInfo;
import com.renvitro.service.server.NetTimeoutException;
import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqInitChannelBean;
import com.renvitro.service.server.bean.RspInitChannelBean;
import com.renvitro.utils.WebClient;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InitChannelCmd extends AbstractCommand {

	@Override
	public boolean canExecute() {
		return 221 == code;
	}

	@Override
	public AbstractRspBean execute() throws NetTimeoutException{
		RspInitChannelBean rspInitChannelBean = new RspInitChannelBean();
		try {
			// head, body and totalJsonObj are inherited fields that each call overwrites, so after
			// execute they hold this call's request and reply.
			head = (reqHeadBean.getJsonObject()).toString();
			body = ((ReqInitChannelBean)(requsetBean)).getJsonObject().toString();
			byte [] rspByte=WebClient.getWebContentByPost("http://entrance.appserver.example/entrance/entrance",body,head);
			String rspString = toStringAndReplaceChars(rspByte);
			totalJsonObj = new JSONObject(rspString);
			rspInitChannelBean.RESPONSECODE = totalJsonObj.getInt("RESPONSE_CODE");
			if (rspInitChannelBean.RESPONSECODE == 200) {
				// If RESPONSE_BODY is not an array, the cast throws and the general catch sets the
				// code to 0.
				JSONArray jsonArray =  (JSONArray)totalJsonObj.get("RESPONSE_BODY");
				rspInitChannelBean.channelListJsonString = replaceChars(totalJsonObj.get("RESPONSE_BODY").toString());
				List<ChannelInfo> channelInfos = new ArrayList<ChannelInfo>();
				for(int i=0;i<jsonArray.length();i++){
					JSONObject jObject = jsonArray.getJSONObject(i);
					ChannelInfo channelInfo = new ChannelInfo();

					channelInfo.cid =jObject.getInt("cid");
					channelInfo.name =jObject.getString("name");

					channelInfos.add(channelInfo);
				}
				// The list is stored only after every entry has parsed. A bad entry therefore
				// leaves channelInfos unassigned while channelListJsonString is already filled. An
				// empty array gives an empty list.
				rspInitChannelBean.channelInfos = channelInfos;
			}
			rspInitChannelBean.RESPONSE_CODE_INFO = totalJsonObj.getString("RESPONSE_CODE_INFO");
			
		}catch(SocketTimeoutException e1){
			e1.printStackTrace();
			throw new NetTimeoutException();
		}catch (Exception e) {
			// A reply that cannot be read is no success, even after a 200.
			rspInitChannelBean.RESPONSECODE = 0;
		}
		return rspInitChannelBean;
	}

}
