/*
 * Fetches the channel list by sending an empty init-channel request with command 221 through the
 * CommandHandler singleton and returning the channel list from the response.
 */
package cn.norlatia.service;

import android.util.Log;

import com.renvitro.bean.ChannelInfo;
import com.renvitro.service.server.NetTimeoutException;
import com.renvitro.service.server.base.CommandHandler;
import com.renvitro.service.server.bean.ReqInitChannelBean;
import com.renvitro.service.server.bean.RspInitChannelBean;
import com.renvitro.utils.Constants;

import java.util.ArrayList;

/**
 * 频道接口层
 */
public class ChannelService {

	/**
	 * 获取频道列表
	 * 
	 * @return ArrayList<ChannelInfo>
	 * @throws NetTimeoutException
	 */
	public static ArrayList<ChannelInfo> getChannels()
			throws NetTimeoutException {
		Log.i(Constants.TAG, "getChannels is implemented");
		ReqInitChannelBean body = new ReqInitChannelBean();
		RspInitChannelBean respBody = (RspInitChannelBean) CommandHandler
				.getInstance().execute(221, body);
		if (respBody.channelInfos != null) {
			// The cast assumes channelInfos holds an ArrayList at runtime; any other List type
			// throws ClassCastException. A null list is returned as null.
			return (ArrayList<ChannelInfo>) respBody.channelInfos;
		} else {
			return null;
		}
	}
}
