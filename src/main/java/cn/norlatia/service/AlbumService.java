/*
 * Wraps server commands for album and video data in static calls. Each method fills a request
 * bean, passes it with a numeric command code to the CommandHandler singleton's execute, casts the
 * result to the matching response bean and returns one field of it. No state is shared between
 * calls, and each call can throw NetTimeoutException out of execute. Category id 0 gets special
 * handling: listing routes it to the current-activity album list, and counting sends it under its
 * own command code.
 */
package cn.norlatia.service;

import android.util.Log;

import com.renvitro.bean.AlbumInfoBean;
import com.renvitro.bean.RecommendListBean;
import com.renvitro.bean.VideoInfo;
import com.renvitro.service.server.CommandConstants;
import com.renvitro.service.server.NetTimeoutException;
import com.renvitro.service.server.base.CommandHandler;
import com.renvitro.service.server.bean.ReqAlbumBean;
import com.renvitro.service.server.bean.ReqAlbumCountBean;
import com.renvitro.service.server.bean.ReqAlbumListBean;
import com.renvitro.service.server.bean.ReqRecommendListBean;
import com.renvitro.service.server.bean.ReqVideoCountBean;
import com.renvitro.service.server.bean.ReqVideoListBean;
import com.renvitro.service.server.bean.ReqVideoUrlBean;
import com.renvitro.service.server.bean.RspAlbumBean;
import com.renvitro.service.server.bean.RspAlbumCountBean;
import com.renvitro.service.server.bean.RspAlbumListBean;
import com.renvitro.service.server.bean.RspRecommendListBean;
import com.renvitro.service.server.bean.RspVideoCountBean;
import com.renvitro.service.server.bean.RspVideoListBean;
import com.renvitro.service.server.bean.RspVideoUrlBean;
import com.renvitro.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑接口层
 */
public class AlbumService {

	/**
	 * 获取推荐列表
	 * 
	 * @return List<RecommendListBean>
	 * @throws NetTimeoutException
	 */
	public static List<RecommendListBean> getRecommends()
			throws NetTimeoutException {

		Log.i(Constants.TAG, "getRecommends is implemented");
		ReqRecommendListBean body = new ReqRecommendListBean();
		// The cast assumes command 301 yields a RspRecommendListBean; any other type throws
		// ClassCastException here.
		RspRecommendListBean respBody = (RspRecommendListBean) CommandHandler
				.getInstance().execute(301, body);
		// Both branches return the same value as respBody.recommendLists, so callers get null when
		// the response holds no list.
		if (respBody.recommendLists != null) {
			return respBody.recommendLists;
		} else {
			return null;
		}

	}

	/**
	 * 获取当前活动最新专辑
	 * 
	 * @return ArrayList<AlbumInfoBean>
	 */
	public static ArrayList<AlbumInfoBean> getRecommendActivityAblumToplist(
			int start, int limit) throws NetTimeoutException {
		Log.i(Constants.TAG, "getRecommendActivityAblumToplist is implemented");
		// start is the offset and limit the page size, both copied straight into the request.
		ReqAlbumListBean req = new ReqAlbumListBean();
		req.limit = limit;
		req.start = start;
		RspAlbumListBean respBean = (RspAlbumListBean) CommandHandler
				.getInstance().execute(
						CommandConstants.CMD_CURRENT_ALBUM_LIST, req);
		return respBean.albumLists;
	}

	/**
	 * 根据分类ID获取专辑列表
	 * 
	 * @return ArrayList<AlbumInfoBean>
	 * @throws NetTimeoutException
	 */
	public static ArrayList<AlbumInfoBean> getAlbumInfosByCid(int start,
			int limit, int cid, String mode) throws NetTimeoutException {
		ArrayList<AlbumInfoBean> list;
		if (cid == 0) {// 分类为0则为获取推荐活动专辑列表即最新专辑列表
			// mode is not sent on this path. For example, cid 0, start 0, limit 20 becomes
			// getRecommendActivityRspAblumToplist(0, 20) instead of command 212.
			list = getRecommendActivityRspAblumToplist(start, limit);
		} else {
			ReqAlbumListBean body = new ReqAlbumListBean();
			body.limit = limit;
			body.start = start;
			body.cid = cid;
			body.mode = mode;

			// Command 212 is also used by search, which sends searchName instead of cid.
			RspAlbumListBean respBody = (RspAlbumListBean) CommandHandler
					.getInstance().execute(212, body);

			Log.i(Constants.TAG,
					"getAlbumInfosByCid is implemented:"
							+ respBody.albumListJsonString);
			list = respBody.albumLists;
		}
		return list;
	}

	/**
	 * 获取当前活动最新推荐专辑
	 * 
	 * @return ArrayList<AlbumInfoBean>
	 */
	public static ArrayList<AlbumInfoBean> getRecommendActivityRspAblumToplist(
			int start, int limit) throws NetTimeoutException {
		// Builds the same request, sends the same command and logs the same text as
		// getRecommendActivityAblumToplist.
		Log.i(Constants.TAG, "getRecommendActivityAblumToplist is implemented");
		ReqAlbumListBean req = new ReqAlbumListBean();
		req.limit = limit;
		req.start = start;
		RspAlbumListBean respBean = (RspAlbumListBean) CommandHandler
				.getInstance().execute(
						CommandConstants.CMD_CURRENT_ALBUM_LIST, req);
		return respBean.albumLists;
	}

	/**
	 * 搜索
	 * 
	 * @return ArrayList<AlbumInfoBean>
	 * @throws NetTimeoutException
	 */
	public static ArrayList<AlbumInfoBean> search(String searchCondition)
			throws NetTimeoutException {
		// A null condition becomes empty so that the replace call below does not throw
		// NullPointerException.
		if (searchCondition == null) {
			searchCondition = "";
		}
		// 检索条件处理
		searchCondition = searchCondition.replace("'", "\\'").trim();

		// At this point each single quote in searchCondition is escaped with a backslash and outer
		// whitespace is trimmed. For example, " Tom's " becomes "Tom\'s".
		ReqAlbumListBean body = new ReqAlbumListBean();
		body.searchName = searchCondition;
		// start is not set here, and at most Constants.AlbumTotalCounts results are requested in
		// one call.
		body.limit = Constants.AlbumTotalCounts;
		RspAlbumListBean respBody = (RspAlbumListBean) CommandHandler
				.getInstance().execute(212, body);
		return respBody.albumLists;
	}

	/**
	 * 根据分类ID获取专辑数量
	 * 
	 * @return int
	 * @throws NetTimeoutException
	 */
	public static int getAlbumInfosCountByCid(int cid)
			throws NetTimeoutException {
		Log.i(Constants.TAG, "getAlbumInfosCountByCid is implemented");
		ReqAlbumCountBean body = new ReqAlbumCountBean();
		body.cid = cid;
		RspAlbumCountBean responBody = null;
		// Category 0 is counted with command 215 and every other category with 211, and cid is
		// sent in both cases.
		if (cid == 0) {// 获取推荐活动专辑数量
			responBody = (RspAlbumCountBean) CommandHandler.getInstance()
					.execute(215, body);
		} else {
			responBody = (RspAlbumCountBean) CommandHandler.getInstance()
					.execute(211, body);
		}

		// Returns 0 when execute gives back no response bean.
		return responBody == null ? 0 : responBody.count;
	}

	/**
	 * 根据专辑ID获取相关视频信息
	 * 
	 * @return ArrayList<VideoInfo>
	 * @throws NetTimeoutException
	 */
	public static ArrayList<VideoInfo> getVideosOfAlbum(int aid, int start,
			int limit) throws NetTimeoutException {
		// Pages through one album's videos, using start as the offset and limit as the page size.
		ReqVideoListBean body = new ReqVideoListBean();
		body.aid = aid;
		body.start = start;
		body.limit = limit;
		RspVideoListBean respBody = (RspVideoListBean) CommandHandler
				.getInstance().execute(202, body);
		// Logs the raw JSON of the video list next to the parsed result.
		Log.i(Constants.TAG,
				"getVideosOfAlbum is implemented:"
						+ respBody.videoListJsonString);
		return respBody.videoInfos;
	}

	/**
	 * 获取专辑信息详情
	 * 
	 * @param aid
	 *            专辑ID
	 * @return AlbumInfoBean
	 * @throws NetTimeoutException
	 */
	public static AlbumInfoBean getAlbumDetail(int aid)
			throws NetTimeoutException {
		Log.i(Constants.TAG, "getAlbumDetail is implemented");
		ReqAlbumBean req = new ReqAlbumBean();
		req.aid = aid;
		// Command 213 returns the details of the album given by aid.
		RspAlbumBean rsp = (RspAlbumBean) CommandHandler.getInstance()
				.execute(213, req);
		return rsp.albumInfoBean;
	}

	/**
	 * 获取视频Url资源
	 * 
	 * @param vid
	 *            视频ID
	 * @return RspVideoUrlBean
	 * @throws NetTimeoutException
	 */
	public static RspVideoUrlBean getVideo(int vid, int aid)
			throws NetTimeoutException {
		Log.i(Constants.TAG, "getVideo is implemented,vid:" + vid + ",aid:"
				+ aid);
		ReqVideoUrlBean bean = new ReqVideoUrlBean();
		bean.vid = vid;
		bean.aid = aid;
		// Returns the whole response bean rather than a single field, leaving the URL fields for
		// the caller to read.
		return (RspVideoUrlBean) CommandHandler.getInstance()
				.execute(203, bean);
	}

	/**
	 * 获取剧集数量
	 * 
	 * @param aid
	 *            专辑ID
	 * @return int
	 * @throws NetTimeoutException
	 */
	public static int getAlbumEspoidCount(int aid) throws NetTimeoutException {
		// Command 201 returns how many episodes the album aid holds.
		ReqVideoCountBean body = new ReqVideoCountBean();
		body.aid = aid;
		RspVideoCountBean respBody = (RspVideoCountBean) CommandHandler
				.getInstance().execute(201, body);
		return respBody.count;
	}

	/**
	 * 获取剧集列表
	 * 
	 * @param aid
	 *            专辑ID
	 * @return ArrayList<VideoInfo>
	 * @throws NetTimeoutException
	 */
	public static ArrayList<VideoInfo> getAlbumEspoids(int aid)
			throws NetTimeoutException {
		ReqVideoListBean body = new ReqVideoListBean();
		body.aid = aid;
		body.start = 0;
		// Always asks for at most 300 episodes starting at offset 0, with no paging.
		body.limit = 300;
		RspVideoListBean respBody = (RspVideoListBean) CommandHandler
				.getInstance().execute(202, body);
		return respBody.videoInfos;
	}
}
