/*
 * Builds requests for three server commands through the shared CommandHandler singleton and passes
 * the results back. The version check maps the response into a DownloadInfo, the message query
 * reads a stored message id from SystemLocalService first, and the ad query sends a fixed
 * position. Each method is static and keeps no state of its own, and a NetTimeoutException from
 * execute propagates to the caller.
 */
package cn.norlatia.service;

import com.renvitro.bean.SystemInfosBean;
import com.renvitro.download.DownloadInfo;
import com.renvitro.service.server.NetTimeoutException;
import com.renvitro.service.server.base.CommandHandler;
import com.renvitro.service.server.bean.ReqAdvertisementRandomBean;
import com.renvitro.service.server.bean.ReqPushMsgLastBean;
import com.renvitro.service.server.bean.ReqVersionBean;
import com.renvitro.service.server.bean.RspAdvertisementRandomBean;
import com.renvitro.service.server.bean.RspPushMsgLastBean;
import com.renvitro.service.server.bean.RspVersionBean;

public class SystemService {
	
	/**
	 * 版本更新
	 * @throws NetTimeoutException 
	 */
	public static DownloadInfo getVersion() throws NetTimeoutException{
		DownloadInfo downloadInfo = new DownloadInfo();
		ReqVersionBean request = new ReqVersionBean();
		RspVersionBean versionBean = (RspVersionBean)CommandHandler.getInstance().execute(111, request);
		// Only update types 1 and 2 mark a download as needed. Any other value, for example 0,
		// leaves isNeedDownLoad as DownloadInfo sets it, while the other fields are still copied.
		if (versionBean.updateType == 1 || versionBean.updateType == 2) {
			downloadInfo.isNeedDownLoad = true;
		}
		downloadInfo.srcPath = versionBean.downloadUrl;
		downloadInfo.version = versionBean.version;
		downloadInfo.updateTime = versionBean.updateTime;
		// The file name is a fixed string, not taken from the response.
		downloadInfo.fileName = "爱看动漫乐园";
		downloadInfo.updateType = versionBean.updateType; // 更新类型
		downloadInfo.desc = versionBean.description;
		return downloadInfo;
	}
	
	/**
	 *  获取推送消息
	 */
	public static RspPushMsgLastBean getSystemMessage() throws NetTimeoutException{
		SystemInfosBean systemInfosBean=SystemLocalService.getSystemInfo();
		ReqPushMsgLastBean request = new ReqPushMsgLastBean();
		// The request carries the message id stored locally in SystemInfosBean, not a value from
		// the caller.
		request.lastid = systemInfosBean.systemMsgId;
		return (RspPushMsgLastBean)CommandHandler.getInstance().execute(351, request);
	}
	
	/**
	 * 获取广告
	 */
	public static RspAdvertisementRandomBean getAdInfo() throws NetTimeoutException{
		ReqAdvertisementRandomBean reqAdBean = new ReqAdvertisementRandomBean();
		// The position is always 0, so callers cannot choose an ad position.
		reqAdBean.position = 0;
		return (RspAdvertisementRandomBean)CommandHandler
		.getInstance().execute(370, reqAdBean);
	}
}
