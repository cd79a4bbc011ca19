/*
 * Gives the app static access to local data and playback rules through one shared VideoDao, which
 * initDao must create before any other DAO-backed method runs. Most methods read the current user
 * from UserService.getUserInfo() and pass its id to the DAO to save settings, favourites and
 * recent plays. The setting savers update that in-memory user object only when the DAO reports
 * success. The watch-time gate compares the current minute of the day with stored viewing windows
 * and shows a rest dialog when no window matches. autoLogin replays the last stored login through
 * UserService.
 */
package cn.norlatia.service;

import android.content.Context;
import android.util.Log;

import cn.norlatia.bean.ResultVO;
import cn.norlatia.bean.UserInfoLocal;

import com.renvitro.bean.FavoritesInfo;
import com.renvitro.bean.RecentlyInfo;
import com.renvitro.bean.SystemInfosBean;
import com.renvitro.bean.WatchTimeBean;
import com.renvitro.dao.VideoDao;
import com.renvitro.service.server.NetTimeoutException;
import com.renvitro.service.server.base.CommandHandler;
import com.renvitro.service.server.bean.ReqVersionBean;
import com.renvitro.service.server.command.VersionCmd;
import com.renvitro.utils.Constants;
import com.renvitro.utils.DialogUtil;
import com.renvitro.utils.MyUtil;

import java.util.ArrayList;
import java.util.Date;

public class SystemLocalService {

	/**
	 * Stays null until initDao runs, and every method that uses it then throws
	 * NullPointerException.
	 */
	private static VideoDao videoDao;

	/**
	 * 保存观看时间设置
	 * 
	 * @param watchTimeOpen
	 * @return
	 */
	public static boolean saveWatchTimeSetting(boolean watchTimeOpen) {
		// When the DAO save fails this returns false and leaves the cached switch unchanged, so
		// memory never shows a value that was not stored.
		UserInfoLocal userInfoLocal = UserService.getUserInfo();

		boolean saveOK = false;

		boolean tf = videoDao.saveWatchTimeSetting(watchTimeOpen,
				userInfoLocal.getUserId());
		if (tf) {
			userInfoLocal.setWatchTimeOpen(watchTimeOpen);
			saveOK = true;
		}
		return saveOK;
	}

	public static boolean saveNoticeSetting(boolean notifyOpen) {
		UserInfoLocal userInfoLocal = UserService.getUserInfo();
		boolean saveOK = false;

		boolean tf = videoDao.saveNoticeSetting(notifyOpen,
				userInfoLocal.getUserId());
		if (tf) {
			userInfoLocal.setNotifyOpen(notifyOpen);
			saveOK = true;
		}
		return saveOK;
	}

	public static boolean saveQuestionSetting(boolean questionOpen) {
		UserInfoLocal userInfoLocal = UserService.getUserInfo();
		boolean saveOK = false;
		boolean tf = videoDao.saveQuestionSetting(questionOpen,
				userInfoLocal.getUserId());
		if (tf) {
			userInfoLocal.setQuestionOpen(questionOpen);
			saveOK = true;
		}
		return saveOK;
	}

	public static boolean deleteFavoriteById(int aid) {
		UserInfoLocal userInfoLocal = UserService.getUserInfo();
		return videoDao.deleteAnFavoritesInfo(aid,
				userInfoLocal.getUserId());
	}

	public static void deleteAllRecentlyInfo() {
		UserInfoLocal userInfoLocal = UserService.getUserInfo();
		videoDao.deleteAllRecentlyInfo(userInfoLocal.getUserId());
	}

	public static void deleteAllFavorites() {
		UserInfoLocal userInfoLocal = UserService.getUserInfo();
		videoDao.deleteAllFavoritesInfo(userInfoLocal.getUserId());
	}

	public static ArrayList<RecentlyInfo> getAllRecentlyInfos() {
		UserInfoLocal userInfoLocal = UserService.getUserInfo();
		Log.i(Constants.TAG,
				"getAllRecentlyInfos is implemented!"
						+ userInfoLocal.getUserId());
		return videoDao.getAllRecentlyInfos(userInfoLocal.getUserId());
	}

	public static ArrayList<FavoritesInfo> getFavorites() {
		UserInfoLocal userInfoLocal = UserService.getUserInfo();

		Log.i(Constants.TAG, "getFavorites is implemented!"
				+ userInfoLocal.getUserId());
		return videoDao.getFavoritesAlbumInfos(userInfoLocal.getUserId());
	}

	public static boolean addRecentInfo(int aid, int vid, String videoName,
			String albumName, int totalCount, int episode, double startLevel,
			String snapshot) {
		// The played time stored comes from Constants.playedTime, not from any parameter.
		UserInfoLocal userInfoLocal = UserService.getUserInfo();

		RecentlyInfo ri = new RecentlyInfo();
		ri.aid = aid;
		ri.vid = vid;
		ri.videoName = videoName;
		ri.albumName = albumName;
		ri.episode = episode;
		ri.startLevel = startLevel;
		ri.snapshot = snapshot;
		return videoDao.insertRecentlyInfo(ri, userInfoLocal.getUserId(),
				Constants.playedTime);
	}

	/**
	 * 收藏专辑
	 * 
	 * @return
	 */
	public static boolean collectAlbum(int aid, String ablumName,
			int totalCount, int uid) {
		// fi.uid takes the cached user's id, while the uid argument is passed on its own to
		// insertFavoritesInfo.
		UserInfoLocal userInfoLocal = UserService.getUserInfo();
		FavoritesInfo fi = new FavoritesInfo();
		fi.aid = aid;
		fi.name = ablumName;
		fi.totalCount = totalCount;
		fi.uid = userInfoLocal.getUserId();
		return videoDao.insertFavoritesInfo(fi, uid);
	}

	public static boolean collectAlbum(FavoritesInfo albumInfo, int uid) {
		return videoDao.insertFavoritesInfo(albumInfo, uid);

	}

	/**
	 * 取消收藏专辑
	 * 
	 * @param aid
	 * @return
	 */
	public static boolean cancelCollectAlbum(int aid) {
		UserInfoLocal userInfoLocal = UserService.getUserInfo();

		return videoDao.deleteAnFavoritesInfo(aid,
				userInfoLocal.getUserId());

	}

	public static boolean isAlbumBeCollected(int aid) {
		UserInfoLocal userInfoLocal = UserService.getUserInfo();
		return videoDao.isAlbumBeCollected(aid, userInfoLocal.getUserId());
	}

	// 自动登陆
	public static void autoLogin() throws NetTimeoutException {
		// Tries a login only when a stored user exists and its id is above 0, using the stored
		// account and password.
		UserInfoLocal userInfo = SystemLocalService.getLastLoginUser();
		Log.i(Constants.TAG, "autoLogin() is implemtented!"
				+ (userInfo != null && userInfo.getUserId() > 0));
		if (userInfo != null && userInfo.getUserId() > 0) {
			Log.i(Constants.TAG, "user:" + userInfo.getAccount());
			ResultVO result = UserService.login(userInfo.getAccount(),
					userInfo.getPassword());
			if (result.isSuccess()) {
				// Reads the id from UserService's current user after the login call rather than
				// from the stored record.
				videoDao.update_userinfo_logonTime(UserService.getUserInfo()
						.getUserId());
			}
		}
	}

	public static UserInfoLocal getUserinfoById(int uid) {
		return videoDao.getUserinfoById(uid);
	}

	public static UserInfoLocal getLastLoginUser() {
		return videoDao.getLastLoginUser();
	}

	/**
	 * 保存登陆用户信息 新用户则保存否则就更新登陆时间
	 * 
	 * @param uid
	 * @param acount
	 * @param password
	 */
	public static void insertUserInfo(int uid, String acount, String password) {
		// A new uid is inserted with both flags true; a known uid only has its login time updated,
		// and the password passed in is not written.
		boolean isHave = videoDao.isHasUserinfoById(uid);
		if (!isHave) {
			videoDao.insert_userinfo(acount, password, true, true, uid);
		} else {
			videoDao.update_userinfo_logonTime(uid);
		}
	}

	/**
	 * 更新密码
	 */
	public static void updateNewPw(String newPw, int userID) {
		videoDao.update_userinfo_logonpwd(newPw, userID);
	}

	public static void initDao(Context context) {
		// Creates the DAO only once, so later calls keep the first instance and ignore their
		// Context.
		if (videoDao == null) {
			videoDao = new VideoDao(context);
		}
	}

	public static VideoDao getVideoDao() {
		return videoDao;
	}

	// 保存最近观看
	public static boolean insertRecentlyInfo(RecentlyInfo recentlyInfo,
			int uid, int playedTime) {
		return videoDao.insertRecentlyInfo(recentlyInfo, uid, playedTime);
	}

	// 根据vid和uid，更新用户最近播放位置
	public static void updateRecentlyInfo(int vid, int pointAt, int uid) {
		videoDao.updateRecentlyInfo(vid, pointAt, uid);
	}

	// 查询该视频是否存储在数据库中，用于展示之前观看时间
	public static RecentlyInfo get_single_recently_infos(int vid, int uid) {
		return videoDao.get_single_recently_infos(vid, uid);
	}

	/**
	 * 从本地数据库获得观看时间段做判断
	 */
	public static boolean select_watchTime(boolean watchOpen, Context context,
			int uid) {
		// 从本地数据库获得观看时间段做判断
		if (watchOpen) {
			// 判断是否能播放
			boolean playoff = false;
			// 获得当前时间 如果在可观看时间范围内 就可以播放
			Date dateTimeNow = new Date();
			// Date.getHours and getMinutes read local time in the default time zone.
			int hours = dateTimeNow.getHours();
			int minutes = dateTimeNow.getMinutes();
			// 当前时间的分钟数总和
			int timeByMinute = hours * 60 + minutes;

			// For example, at 14:30 timeByMinute is 870.
			ArrayList<WatchTimeBean> list = videoDao.select_watchTime(uid);
			// 如果数据库没有设置观看时间 则可以无限看
			if (list.size() == 0) {
				return true;
			}
			for (int i = 0; i < list.size(); i++) {
				String beginTime = list.get(i).startTime;
				String endTime = list.get(i).endTime;

				int beginTimeByMinute = MyUtil.pgTimeStrToMinute(beginTime);
				int endTimeByMinute = MyUtil.pgTimeStrToMinute(endTime);
				// Both ends of a window are inclusive. If a window converts to 840 and 900, then
				// 870 falls inside it and play is allowed. A window whose start is later than its
				// end matches no time.
				if (timeByMinute <= endTimeByMinute
						&& timeByMinute >= beginTimeByMinute) {
					playoff = true;
					break;
				}

			}
			// The rest dialog is shown here, so callers only need to act on the returned boolean.
			if (!playoff) {
				DialogUtil.showMsgWithOneBtDialog(context, null, "健康提示",
						"宝贝~不要着急~休息~休息一会！", "关闭", true);
			}
			return playoff;

		} else {
			return true;
		}
	}

	/**
	 * 查询是否允许播放
	 * 
	 * @return
	 */
	public static boolean allowPlayVideo(Context context, int uid,
			boolean watchOFF) {
		// 从本地数据库获得观看时间段做判断
		if (watchOFF) {
			// 判断是否能播放
			boolean playoff = false;
			// 获得当前时间 如果在可观看时间范围内 就可以播放
			Date dateTimeNow = new Date();
			// Runs the same window check as select_watchTime. Here a true watchOFF means the check
			// is on; false always allows play.
			int hours = dateTimeNow.getHours();
			int minutes = dateTimeNow.getMinutes();
			// 当前时间的分钟数总和
			int timeByMinute = hours * 60 + minutes;

			ArrayList<WatchTimeBean> list = videoDao.select_watchTime(uid);
			// 如果数据库没有设置观看时间 则可以无限看
			if (list.size() == 0) {
				return true;
			}
			for (int i = 0; i < list.size(); i++) {
				String beginTime = list.get(i).startTime;
				String endTime = list.get(i).endTime;

				int beginTimeByMinute = MyUtil.pgTimeStrToMinute(beginTime);
				int endTimeByMinute = MyUtil.pgTimeStrToMinute(endTime);
				if (timeByMinute <= endTimeByMinute
						&& timeByMinute >= beginTimeByMinute) {
					playoff = true;
					break;
				}

			}
			if (!playoff) {
				DialogUtil.showMsgWithOneBtDialog(context, null, "健康提示",
						"宝贝~不要着急~休息~休息一会！", "关闭", true);
			}
			return playoff;

		} else {
			return true;
		}

	}

	// 获取系统版本信息
	public static SystemInfosBean getSystemInfo() {
		// Looks up local system info using the version taken from the request header.
		String version = getVersion();
		return videoDao.selectSystemInfo(version);

	}

	// 从VersionCmd的请求头中获取version
	public static String getVersion() {
		ReqVersionBean body = new ReqVersionBean();
		// getCommand builds the version command around the body, but execute is never called; only
		// reqHeadBean.version is read from it.
		VersionCmd cmd = (VersionCmd) CommandHandler.getInstance().getCommand(
				111, body);
		return cmd.reqHeadBean.version;
	}

}
