/*
 * Stores and reads per-user app data in a SQLite database reached through VideoDBHelper: recently
 * played videos, favourite albums, local user accounts with their parental and viewing settings,
 * allowed watch periods, and rows looked up by version in system_infos. Each database step opens
 * its own readable or writable handle into the shared db field, runs one query or statement, and
 * closes the handle before the next step. Most queries filter on a uid, so one database holds data
 * for several accounts side by side. Failures are caught and logged, and the method then returns
 * whatever default it built first, such as an empty list, a JSON array text, false, or a bean with
 * unset fields. Recently played and favourite inserts chain delete, count, trim and insert calls
 * to keep each user's list free of duplicates and capped at 100 and 30 entries.
 */
package com.renvitro.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.norlatia.bean.UserInfoLocal;

import com.renvitro.bean.FavoritesInfo;
import com.renvitro.bean.RecentlyInfo;
import com.renvitro.bean.SystemInfosBean;
import com.renvitro.bean.UserInfo;
import com.renvitro.bean.VideoTotalInfo;
import com.renvitro.bean.WatchTimeBean;
import com.renvitro.dao.dbhelper.VideoDBHelper;
import com.renvitro.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoDao {
	/**
	 * Tag for the error logs; several info logs use Constants.TAG instead, so both tags are needed
	 * to follow one call in the log.
	 */
	private String tag = "VideoDao";
	/**
	 * Shared handle that every method overwrites and closes before it returns, so calls on one
	 * instance are expected to run one at a time; a call that started later would replace this
	 * reference and could close the handle an earlier call is still reading.
	 */
	private SQLiteDatabase db;
	/**
	 * Created once in the constructor and asked for a fresh handle by every method.
	 */
	private VideoDBHelper videoDBHelper;

	/**
	 * Only builds the helper; no database is opened until a query method runs.
	 */
	public VideoDao(Context context) {
		videoDBHelper = new VideoDBHelper(context);
	}

	// 最新播放
	public ArrayList<RecentlyInfo> get_recently_infos(int uid) {
		Log.i(Constants.TAG, "get_recently_infos");
		ArrayList<RecentlyInfo> recentlyInfos = new ArrayList<RecentlyInfo>(100);
		try {
			db = videoDBHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery(
					"select * from recently_infos where uid = ? limit 0,100",
					new String[]{String.valueOf(uid)});
			while (cursor.moveToNext()) {
				RecentlyInfo recentlyInfo = new RecentlyInfo();
				recentlyInfo.vid = cursor.getInt(cursor.getColumnIndex("vid"));
				recentlyInfo.aid = cursor.getInt(cursor.getColumnIndex("aid"));
				recentlyInfo.videoName = cursor.getString(cursor.getColumnIndex("videoName"));
				recentlyInfo.albumName = cursor.getString(cursor.getColumnIndex("albumName"));
				recentlyInfo.episode = cursor.getInt(cursor.getColumnIndex("episode"));
				recentlyInfo.pointAt = cursor.getInt(cursor.getColumnIndex("pointAt"));
				// The column is starLevel but the bean field is startLevel; both names must stay
				// as they are for the mapping to work.
				recentlyInfo.startLevel = cursor.getDouble(cursor.getColumnIndex("starLevel"));
				recentlyInfo.snapshot = cursor.getString(cursor.getColumnIndex("snapshot"));
				recentlyInfos.add(recentlyInfo);
			}
			cursor.close();
		} catch (Exception e) {
			Log.e(tag, "slect recently " + e.getMessage());
		}
		// The close sits after the try so it also runs when the query or a column read throws.
		db.close();
		return recentlyInfos;
	}

	/**
	 * With no matching row the loop body never runs, and the caller gets a RecentlyInfo whose
	 * fields keep whatever its constructor set, rather than null.
	 */
	public RecentlyInfo get_single_recently_infos(int vid, int uid) {
		Log.i(Constants.TAG, "get_single_recently_infos!vid:" + vid + ",uid:" + uid);
		RecentlyInfo recentlyInfo = new RecentlyInfo();
		try {
			db = videoDBHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery(
					"select * from recently_infos where vid=? and uid=? limit 0,1",
					new String[]{String.valueOf(vid), String.valueOf(uid)});
			// LIMIT 0,1 caps the result at one row, so this loop runs at most once.
			while (cursor.moveToNext()) {
				Log.i(Constants.TAG, "get the recentlyInfo obj");
				recentlyInfo.vid = cursor.getInt(cursor.getColumnIndex("vid"));
				recentlyInfo.aid = cursor.getInt(cursor.getColumnIndex("aid"));
				recentlyInfo.videoName = cursor.getString(cursor.getColumnIndex("videoName"));
				recentlyInfo.albumName = cursor.getString(cursor.getColumnIndex("albumName"));
				recentlyInfo.episode = cursor.getInt(cursor.getColumnIndex("episode"));
				recentlyInfo.pointAt = cursor.getInt(cursor.getColumnIndex("pointAt"));
				recentlyInfo.startLevel = cursor.getDouble(cursor.getColumnIndex("starLevel"));
				recentlyInfo.snapshot = cursor.getString(cursor.getColumnIndex("snapshot"));
			}
			cursor.close();
		} catch (Exception e) {
			Log.e(tag, "slect single recently " + e.getMessage());
		}
		db.close();
		return recentlyInfo;
	}

	/**
	 * Returns the user's last 100 entries as JSON array text, newest first because rows are
	 * ordered by id descending. Here the videoName column is written under the key "name". An
	 * empty result yields "[]".
	 */
	public String getRecentlyInfosJsonString(int uid) {
		Log.i(Constants.TAG, "getRecentlyInfosJsonString");
		String ids;
		JSONArray jsonArray = new JSONArray();
		try {
			db = videoDBHelper.getReadableDatabase();
			Cursor cursor = db
					.rawQuery(
							"select * from recently_infos where uid = ? order by id desc limit 0,100 ",
							new String[]{String.valueOf(uid)});
			while (cursor.moveToNext()) {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("vid",
								cursor.getInt(cursor.getColumnIndex("vid")));
				jsonObject.put("aid",
								cursor.getInt(cursor.getColumnIndex("aid")));
				jsonObject.put("name",
								cursor.getString(cursor.getColumnIndex("videoName")));
				jsonObject.put("albumName", cursor.getString(cursor.getColumnIndex("albumName")));
				jsonObject.put("episode", cursor.getInt(cursor.getColumnIndex("episode")));
				jsonObject.put("pointAt",cursor.getInt(cursor.getColumnIndex("pointAt")));
				jsonObject.put("starLevel", cursor.getDouble(cursor.getColumnIndex("starLevel")));
				jsonObject.put("snapshot", cursor.getString(cursor.getColumnIndex("snapshot")));
				jsonArray.put(jsonObject);
			}
			cursor.close();
		} catch (Exception e) {
			Log.e(tag, "slect recently " + e.getMessage());
		}
		// Converted outside the try, so a failure part-way still returns valid JSON holding the
		// objects added before the error.
		ids = jsonArray.toString();
		db.close();
		return ids;
	}

	/**
	 * Same rows and order as getRecentlyInfosJsonString, returned as beans instead of JSON.
	 */
	public ArrayList<RecentlyInfo> getAllRecentlyInfos(int uid) {
		Log.i(tag, "getRecentlyInfosJsonString");
		ArrayList<RecentlyInfo> infoArrayList = new ArrayList<RecentlyInfo>();
		try {
			db = videoDBHelper.getReadableDatabase();
			Cursor cursor = db
					.rawQuery(
							"select * from recently_infos where uid = ? order by id desc limit 0,100 ",
							new String[]{String.valueOf(uid)});
			while (cursor.moveToNext()) {
				RecentlyInfo recentlyInfo = new RecentlyInfo();
				recentlyInfo.vid = cursor.getInt(cursor.getColumnIndex("vid"));
				recentlyInfo.aid = cursor.getInt(cursor.getColumnIndex("aid"));
				recentlyInfo.videoName = cursor
						.getString(cursor.getColumnIndex("videoName"));
				recentlyInfo.albumName = cursor.getString(cursor
						.getColumnIndex("albumName"));
				recentlyInfo.episode = cursor.getInt(cursor
						.getColumnIndex("episode"));
				recentlyInfo.pointAt = cursor.getInt(cursor
						.getColumnIndex("pointAt"));
				recentlyInfo.startLevel = cursor.getDouble(cursor
						.getColumnIndex("starLevel"));
				recentlyInfo.snapshot = cursor.getString(cursor
						.getColumnIndex("snapshot"));
				infoArrayList.add(recentlyInfo);
			}
			cursor.close();
		} catch (Exception e) {
			Log.e(tag, "slect recently " + e.getMessage());
		}
		db.close();
		return infoArrayList;
	}

	/**
	 * Builds a bracketed id list by hand. Each vid is appended with a trailing comma and the last
	 * comma is then cut. Example: vids 7 and 12 give "[7,12," then "[7,12" then "[7,12]".
	 */
	public String getRecentlyInfosIdsString(int uid) {
		Log.i(Constants.TAG, "getRecentlyInfosIdsString");
		String ids = "[";
		try {
			db = videoDBHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery(
					"select vid from recently_infos where uid = ? ", new String[]{String.valueOf(uid)});
			while (cursor.moveToNext()) {
				ids = ids + cursor.getInt(cursor.getColumnIndex("vid")) + ",";
			}
			// With no rows the text is just "[" (length 1), so nothing is cut and the result is
			// "[]".
			if (ids.length() > 1) {
				ids = ids.substring(0, ids.length() - 1);
			}
			ids = ids + "]";
			cursor.close();
		} catch (Exception e) {
			Log.e(tag, "slect recently " + e.getMessage());
		}
		db.close();
		return ids;
	}

	/**
	 * Counts rows by fetching every id and taking the cursor size; returns 0 if the query fails.
	 */
	public int get_recently_infos_count(int uid) {
		Log.i(Constants.TAG, "get_recently_infos_count");
		Integer total = 0;
		try {
			db = videoDBHelper.getReadableDatabase();
			Cursor cursor = db
					.rawQuery("select id from recently_infos where uid = ? ", new String[]{String.valueOf(uid)});
			total = cursor.getCount();
			cursor.close();
		} catch (Exception e) {
			Log.e(tag, "select recently count" + e.getMessage());
		}
		db.close();
		return total;
	}

	/**
	 * Records a play so that the video becomes the user's newest entry. The old row for this vid
	 * is deleted first, so replaying a video gets a new, higher id instead of a duplicate. Only
	 * then is the cap checked: with 100 rows, the row with the smallest id for this uid is evicted
	 * before the insert, leaving 100 again. If the vid was already present, the delete drops the
	 * count to 99 and nothing is evicted. Returns false if the eviction or the insert threw; a
	 * failed duplicate delete does not change the result.
	 */
	public boolean insertRecentlyInfo(RecentlyInfo recentlyInfo, int uid,
			int playedTime) {
		Log.i(Constants.TAG, "InsertRecentlyInfo!uid:" + uid);
		boolean result = true;
		deleteAnRecentlyInfo(recentlyInfo.vid, uid);
		if (get_recently_infos_count(uid) >= 100) {
			try {
				db = videoDBHelper.getWritableDatabase();
				db.execSQL(
						"delete from recently_infos where id = (select min(id) from recently_infos where uid = ?)",
						new Object[]{uid});
			} catch (Exception e) {
				Log.e(tag, "delete recently last" + e.getMessage());
				result = false;
			}
			db.close();
		}
		try {
			db = videoDBHelper.getWritableDatabase();
			// pointAt is taken from the playedTime argument, not from recentlyInfo.pointAt.
			db.execSQL(
					"insert into recently_infos (`uid`, `vid`, `aid`,`videoName`,`albumName`, `episode`,`pointAt`,`starLevel`,`snapshot`) values (?,?,?,?,?,?,?,?,?)",
					new Object[]{uid, recentlyInfo.vid, recentlyInfo.aid,
							recentlyInfo.videoName, recentlyInfo.albumName,
							recentlyInfo.episode, playedTime,
							recentlyInfo.startLevel, recentlyInfo.snapshot});
		} catch (Exception e) {
			Log.e(tag, "insert recently " + e.getMessage());
			result = false;
		}
		db.close();
		return result;
	}

	// 更新最新播放的播放点
	public void updateRecentlyInfo(int vid, int pointAt, int uid) {
		try {
			db = videoDBHelper.getWritableDatabase();
			db.execSQL(
					"update  recently_infos set pointAt= ? where vid= ? and uid = ? ",
					new Object[]{pointAt, vid, uid});
		} catch (Exception e) {
			Log.e(tag, "updateRecentlyInfo " + e.getMessage());
		}
		db.close();
	}

	// 删除单个最新
	public void deleteAnRecentlyInfo(int vid, int uid) {
		Log.i(tag, "deleteAnRecentlyInfo");
		try {
			db = videoDBHelper.getWritableDatabase();
			db.execSQL("delete from recently_infos where uid = ? and vid = ?",
					new Object[]{uid, vid});
		} catch (Exception e) {
			Log.e(tag, "delect a recently " + e.getMessage());
		}
		db.close();
	}

	// 删除所有最新
	public void deleteAllRecentlyInfo(int uid) {
		Log.i(tag, "deleteAllRecentlyInfo");
		try {
			db = videoDBHelper.getWritableDatabase();
			db.execSQL("delete from recently_infos where uid = ?", new Object[]{uid});
		} catch (Exception e) {
			Log.e(tag, "delect all recently " + e.getMessage());
		}
		db.close();
	}

	// 收藏
	public ArrayList<VideoTotalInfo> get_favorites_album_infos(int uid) {
		Log.i(tag, "get_favorites_album_infos");
		ArrayList<VideoTotalInfo> ids = new ArrayList<VideoTotalInfo>(30);
		try {
			db = videoDBHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery(
					"select * from favorites_album_infos where uid = ? ", new String[]{String.valueOf(uid)});
			while (cursor.moveToNext()) {
				VideoTotalInfo videoTotalInfo = new VideoTotalInfo();
				videoTotalInfo.aid = cursor.getInt(cursor.getColumnIndex("aid"));
				videoTotalInfo.albumName = cursor.getString(cursor.getColumnIndex("name"));
				videoTotalInfo.totalCount = cursor.getInt(cursor.getColumnIndex("totalCount"));
				ids.add(videoTotalInfo);
			}
			cursor.close();
		} catch (Exception e) {
			Log.e(tag, "select userinfo " + e.getMessage());
		}
		db.close();
		return ids;
	}

	/**
	 * Returns the favourites as JSON array text with keys aid, name and totalCount. An empty table
	 * gives "[]", but an error gives "", because result is only assigned after the loop finishes.
	 */
	public String getFavoritesAlbumInfosJsonString(int uid) {
		Log.i(tag, "getFavoritesAlbumInfosJsonString");
		String result = "";
		JSONArray jsonArray = new JSONArray();
		try {
			db = videoDBHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery(
					"select * from favorites_album_infos where uid = ? ", new String[]{String.valueOf(uid)});
			while (cursor.moveToNext()) {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("aid", cursor.getInt(cursor.getColumnIndex("aid")));
				jsonObject.put("name", cursor.getString(cursor.getColumnIndex("name")));
				jsonObject.put("totalCount", cursor.getInt(cursor.getColumnIndex("totalCount")));
				jsonArray.put(jsonObject);
			}
			result = jsonArray.toString();
			cursor.close();
		} catch (Exception e) {
			Log.e(tag, "select favorites " + e.getMessage());
		}
		db.close();
		return result;
	}

	/**
	 * Same rows as get_favorites_album_infos, mapped to FavoritesInfo with the column names kept.
	 */
	public ArrayList<FavoritesInfo> getFavoritesAlbumInfos(int uid) {
		Log.i(tag, "getFavoritesAlbumInfos");
		ArrayList<FavoritesInfo> favoritesInfos = new ArrayList<FavoritesInfo>();
		try {
			db = videoDBHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery(
					"select * from favorites_album_infos where uid = ? ", new String[]{String.valueOf(uid)});
			while (cursor.moveToNext()) {
				FavoritesInfo f = new FavoritesInfo();
				f.aid = cursor.getInt(cursor.getColumnIndex("aid"));
				f.name = cursor.getString(cursor.getColumnIndex("name"));
				f.totalCount = cursor.getInt(cursor.getColumnIndex("totalCount"));
				favoritesInfos.add(f);
			}
			cursor.close();
		} catch (Exception e) {
			Log.e(tag, "select favorites " + e.getMessage());
		}
		db.close();
		return favoritesInfos;
	}

	/**
	 * Builds "[aid1,aid2]" the same way as getRecentlyInfosIdsString, trimming the trailing comma
	 * and yielding "[]" when the user has no favourites.
	 */
	public String getFavoritesAlbumInfosIdsString(int uid) {
		Log.i(tag, "getFavoritesAlbumInfosIdsString");
		String ids = "[";
		try {
			db = videoDBHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery(
					"select aid from favorites_album_infos where uid = ? ", new String[]{String.valueOf(uid)});
			while (cursor.moveToNext()) {
				ids = ids + cursor.getInt(cursor.getColumnIndex("aid")) + ",";
			}
			if (ids.length() > 1) {
				ids = ids.substring(0, ids.length() - 1);
			}
			ids = ids + "]";
			cursor.close();
		} catch (Exception e) {
			Log.e(tag, "select favorites " + e.getMessage());
		}
		db.close();
		return ids;
	}

	/**
	 * True when at least one row matches both uid and aid; the loop only sets the flag, so
	 * duplicate rows give the same answer.
	 */
	public boolean isAlbumBeCollected(int aid, int uid) {
		Log.i(tag, "isAlbumBeCollected");
		boolean isCollected = false;
		try {
			db = videoDBHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery(
					"select aid from favorites_album_infos where uid = ? and aid=?", new String[]{String.valueOf(uid), String.valueOf(aid)});
			while (cursor.moveToNext()) {
				isCollected = true;
			}
			cursor.close();
		} catch (Exception e) {
			Log.e(tag, "select favorites " + e.getMessage());
		}
		db.close();
		return isCollected;
	}

	/**
	 * Row count of the user's favourites, used by insertFavoritesInfo to enforce its cap of 30; 0
	 * on error.
	 */
	public int get_favorites_infos_count(int uid) {
		Log.i(tag, "get_favorites_infos_count");
		Integer total = 0;
		try {
			db = videoDBHelper.getReadableDatabase();
			Cursor cursor = db
					.rawQuery("select id from favorites_album_infos where uid = ? ", new String[]{String.valueOf(uid)});
			total = cursor.getCount();
			cursor.close();
		} catch (Exception e) {
			Log.e(tag, "select favorites count " + e.getMessage());
		}
		db.close();
		return total;
	}

	/**
	 * Adds an album as the user's newest favourite. It removes any existing row for the album,
	 * evicts the smallest-id row once the count reaches 30, then inserts. The count uses the uid
	 * argument while the delete, eviction and insert use favoritesInfo.uid, so callers pass the
	 * same value in both. Returns false if the eviction or the insert threw.
	 */
	public boolean insertFavoritesInfo(FavoritesInfo favoritesInfo, int uid) {
		Log.i(tag, "insertFavoritesInfo");
		boolean result = true;
		deleteAnFavoritesInfo(favoritesInfo.aid, favoritesInfo.uid);
		if (get_favorites_infos_count(uid) >= 30) {
			try {
				db = videoDBHelper.getWritableDatabase();
				db.execSQL(
						"delete from favorites_album_infos where id = (select min(id) from favorites_album_infos where uid = ?)",
						new Object[]{String.valueOf(favoritesInfo.uid)});
			} catch (Exception e) {
				Log.e(tag, "del favorites limit " + e.getMessage());
				result = false;
			}

		}
		try {
			db = videoDBHelper.getWritableDatabase();
			db.execSQL(
					"insert into favorites_album_infos (`uid`, `aid`, `name`, `totalCount`) values (?,?,?,?)",
					new Object[]{favoritesInfo.uid, favoritesInfo.aid,
							favoritesInfo.name, favoritesInfo.totalCount});
		} catch (Exception e) {
			Log.e(tag, "insert favorites " + e.getMessage());
			result = false;
		}
		db.close();

		return result;
	}

	/**
	 * Returns false only when execSQL throws; deleting an album that is not stored still returns
	 * true.
	 */
	public boolean deleteAnFavoritesInfo(int aid, int uid) {
		boolean result = true;
		Log.i(tag, "deleteAnFavoritesInfo");
		try {
			db = videoDBHelper.getWritableDatabase();
			db.execSQL(
					"delete from favorites_album_infos where uid = ? and aid = ?",
					new Object[]{uid, aid});
		} catch (Exception e) {
			Log.e(tag, "delete an favorites" + e.getMessage());
			result = false;
		}
		db.close();
		return result;
	}

	public void deleteAllFavoritesInfo(int uid) {
		Log.i(tag, "deleteAllFavoritesInfo");
		try {
			db = videoDBHelper.getWritableDatabase();
			db.execSQL("delete from favorites_album_infos where uid = ?", new Object[]{uid});
		} catch (Exception e) {
			Log.e(tag, "delete all favorites" + e.getMessage());
		}
		db.close();
	}

	// 用户信息
	public ArrayList<UserInfo> get_userinfos() {
		Log.i(tag, "get_userinfos");
		ArrayList<UserInfo> ids = new ArrayList<UserInfo>();
		try {
			db = videoDBHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery(
					"select * from user_infos order by logonTime desc", new String[]{});
			while (cursor.moveToNext()) {
				UserInfo userInfo = new UserInfo();
				userInfo.name = cursor.getString(cursor.getColumnIndex("name"));
				userInfo.logonPwd = cursor.getString(cursor
						.getColumnIndex("logonPwd"));
				userInfo.ParentPwd = cursor.getString(cursor
						.getColumnIndex("ParentPwd"));
				userInfo.rememberLogonPwd = cursor.getInt(cursor
						.getColumnIndex("rememberLogonPwd")) == 1;
				userInfo.autoLogon = cursor.getInt(cursor.getColumnIndex("autoLogon")) == 1;
				userInfo.logonTime = cursor.getString(cursor.getColumnIndex("logonTime"));
				userInfo.watchTime = cursor.getString(cursor.getColumnIndex("watchTime"));

				// insert_userinfo seeds this column with the creation time in whole seconds;
				// update_userinfo_nextWatchTime later stores whatever long the caller passes.
				userInfo.nextWatchTime = cursor.getLong(cursor.getColumnIndex("nextWatchTime"));

				userInfo.watchInterval = cursor.getString(cursor
						.getColumnIndex("watchInterval"));
				userInfo.questionOpen = cursor.getInt(cursor
						.getColumnIndex("questionOpen")) == 1;
				userInfo.watchTimeOpen = cursor.getInt(cursor
						.getColumnIndex("watchTimeOpen")) == 1;
				userInfo.notifyOpen = cursor.getInt(cursor
						.getColumnIndex("notifyOpen")) == 1;
				userInfo.systemMsgId = cursor.getInt(cursor.getColumnIndex("systemMsgId"));
				ids.add(userInfo);
			}
			cursor.close();
		} catch (Exception e) {
			Log.e(tag, "select userinfods " + e.getMessage());
		}
		db.close();
		return ids;
	}

	/**
	 * Reads the account for uid into a UserInfoLocal. If several rows share the uid, each pass
	 * overwrites the bean and the last row wins; with none, the bean keeps its constructor values.
	 */
	public UserInfoLocal getUserinfoById(int uid) {
		Log.i(tag, "get_userinfo");
		UserInfoLocal userInfo = new UserInfoLocal();
		try {
			db = videoDBHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery(
					"select * from user_infos where uid=?", new String[]{String.valueOf(uid)});

			while (cursor.moveToNext()) {
				userInfo.setUserId(cursor.getInt(cursor.getColumnIndex("uid")));
				userInfo.setAccount(cursor.getString(cursor.getColumnIndex("name")));
				userInfo.setPassword(cursor.getString(cursor.getColumnIndex("logonPwd")));
				userInfo.setLoginTime(cursor.getString(cursor.getColumnIndex("logonTime")));
				userInfo.setWatchTimeOpen(cursor.getInt(cursor.getColumnIndex("watchTimeOpen")) == 1);
				userInfo.setQuestionOpen(cursor.getInt(cursor.getColumnIndex("questionOpen")) == 1);
				userInfo.setNotifyOpen(cursor.getInt(cursor.getColumnIndex("notifyOpen")) == 1);
			}
			cursor.close();
		} catch (Exception e) {
			Log.e(tag, "select userinfo " + e.getMessage());
		}
		db.close();
		return userInfo;
	}

	/**
	 * True when any user_infos row has this uid, so a caller can choose between inserting and
	 * updating.
	 */
	public boolean isHasUserinfoById(int uid) {
		Log.i(tag, "isHasUserinfoById");
		boolean isHas = false;
		try {
			db = videoDBHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery("select * from user_infos where uid=?", new String[]{String.valueOf(uid)});
			while (cursor.moveToNext()) {
				isHas = true;
			}
			cursor.close();
		} catch (Exception e) {
			Log.e(tag, "select userinfo " + e.getMessage());
		}
		db.close();
		return isHas;
	}

	/**
	 * Returns the account with the latest logonTime, which the logon update methods refresh; an
	 * empty table yields a bean with its constructor values.
	 */
	public UserInfoLocal getLastLoginUser() {
		Log.i(tag, "get_userinfo");
		UserInfoLocal userInfo = new UserInfoLocal();
		try {
			db = videoDBHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery("select * from user_infos order by logonTime desc", new String[]{});

			// rows are newest first, so only the first one is read
			if (cursor.moveToNext()) {
				userInfo.setUserId(cursor.getInt(cursor.getColumnIndex("uid")));
				userInfo.setAccount(cursor.getString(cursor.getColumnIndex("name")));
				userInfo.setPassword(cursor.getString(cursor.getColumnIndex("logonPwd")));
				userInfo.setLoginTime(cursor.getString(cursor.getColumnIndex("logonTime")));
				userInfo.setWatchTimeOpen(cursor.getInt(cursor.getColumnIndex("watchTimeOpen")) == 1);
				userInfo.setQuestionOpen(cursor.getInt(cursor.getColumnIndex("questionOpen")) == 1);
				userInfo.setNotifyOpen(cursor.getInt(cursor.getColumnIndex("notifyOpen")) == 1);
			}
			cursor.close();
		} catch (Exception e) {
			Log.e(tag, "select userinfo " + e.getMessage());
		}
		db.close();
		return userInfo;
	}

	/**
	 * Counts the rows for one uid rather than all accounts; 0 on error.
	 */
	public int get_userinfos_count(int uid) {
		Log.i(tag, "get_userinfos_count");
		Integer total = 0;
		try {
			db = videoDBHelper.getReadableDatabase();
			Cursor cursor = db
					.rawQuery("select id from user_infos where uid=?", new String[]{Integer.toString(uid)});
			total = cursor.getCount();
			cursor.close();
		} catch (Exception e) {
			Log.e(tag, "select userinfos count id " + e.getMessage());
		}
		db.close();
		return total;
	}

	/**
	 * Creates an account row with fixed defaults: remember-password and auto-logon off, an empty
	 * parent password, fixed watch time and interval texts, all three switches on and systemMsgId
	 * 0. nextWatchTime is concatenated into the SQL as epoch seconds, e.g. getTime() of 1234567 ms
	 * becomes 1234.
	 */
	public void insert_userinfo(int uid, String acount, String password) {
		Log.i(tag, "insert_userinfo");
		// Zero-padded fields keep the stored text sortable, which get_userinfos and
		// getLastLoginUser depend on.
		SimpleDateFormat tempDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String logonTime = tempDate.format(new java.util.Date());
		try {
			db = videoDBHelper.getWritableDatabase();
			db.execSQL(
					"insert into user_infos (`uid`, `name`, `logonTime`, `logonPwd`, `rememberLogonPwd`, `autoLogon`, `ParentPwd`, `watchTime`,`nextWatchTime`, `watchInterval`, `questionOpen`, `watchTimeOpen`, 'notifyOpen', `systemMsgId`) values (?,?,?,?,0,0,'','12小时00分钟','" + new Date().getTime() / 1000 + "','00小时00分钟',1,1,1,0)",
					new Object[]{uid, acount, logonTime, password});
		} catch (Exception e) {
			Log.e(tag, "insert user_info1 " + e.getMessage());
		}
		db.close();
	}

	/**
	 * Same row as the three-argument overload, except remember-password and auto-logon come from
	 * the caller. Android binds Boolean arguments as 1 or 0, which matches the == 1 checks on
	 * read.
	 */
	public void insert_userinfo(String name, String logonPwd,
								boolean rememberLogonPwd, boolean autoLogon, int uid) {
		SimpleDateFormat tempDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String loginTime = tempDate.format(new java.util.Date());
		try {
			db = videoDBHelper.getWritableDatabase();
			db.execSQL(
					"insert into user_infos (`uid`, `name`, `logonTime`, `logonPwd`, `rememberLogonPwd`, `autoLogon`, `ParentPwd`, `watchTime`,`nextWatchTime`, `watchInterval`, `questionOpen`, `watchTimeOpen`, 'notifyOpen', `systemMsgId`) values (?,?,?,?,?,?,'','12小时00分钟','" + new Date().getTime() / 1000 + "','00小时00分钟',1,1,1,0)",
					new Object[]{uid, name, loginTime, logonPwd, rememberLogonPwd, autoLogon});
		} catch (Exception e) {
			Log.e(tag, "insert user_info2 " + e.getMessage());
		}
		db.close();
	}

	/**
	 * Saves the logon choices and stamps logonTime with the current time, which makes this user
	 * the one getLastLoginUser returns.
	 */
	public void update_userinfo_logon(String logonPwd,
									  boolean rememberLogonPwd, boolean autoLogon, int uid) {
		Log.i(tag, "update_userinfo_logon");
		SimpleDateFormat tempDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String logonTime = tempDate.format(new java.util.Date());
		try {
			db = videoDBHelper.getWritableDatabase();
			db.execSQL(
					"update user_infos set logonPwd=?, rememberLogonPwd=?, autoLogon=?, logonTime=? where uid=?",
					new Object[]{logonPwd, rememberLogonPwd, autoLogon,
							logonTime, uid});
		} catch (Exception e) {
			Log.e(tag, "update user_infos logon " + e.getMessage());
		}
		db.close();
	}

	/**
	 * Changes only the two flags; logonTime is left as it was, so logging out keeps the user's
	 * place in the logon ordering.
	 */
	public void update_userinfo_logout(boolean rememberLogonPwd, boolean autoLogon, int uid) {
		Log.i(tag, "update_userinfo_logout");
		try {
			db = videoDBHelper.getWritableDatabase();
			db.execSQL(
					"update user_infos set rememberLogonPwd=?, autoLogon=? where uid=?",
					new Object[]{rememberLogonPwd, autoLogon, uid});
		} catch (Exception e) {
			Log.e(tag, "update user_infos logout " + e.getMessage());
		}
		db.close();
	}

	/**
	 * Refreshes only logonTime, moving this user to the front of the logon ordering.
	 */
	public void update_userinfo_logonTime(int uid) {
		Log.i(tag, "update_userinfo_logon_logonTime");
		SimpleDateFormat tempDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String logonTime = tempDate.format(new java.util.Date());
		try {
			db = videoDBHelper.getWritableDatabase();
			db.execSQL("update user_infos set logonTime=? where uid=?",
					new Object[]{logonTime, uid});
		} catch (Exception e) {
			Log.e(tag, "update user_infos logonTime " + e.getMessage());
		}
		db.close();
	}

	/**
	 * Replacing the password also refreshes logonTime.
	 */
	public void update_userinfo_logonpwd(String logonPwd, int uid) {
		Log.i(tag, "update_userinfo_logonpwd");
		SimpleDateFormat tempDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String logonTime = tempDate.format(new java.util.Date());
		try {
			db = videoDBHelper.getWritableDatabase();
			db.execSQL(
					"update user_infos set logonPwd=?, logonTime=? where uid=?",
					new Object[]{logonPwd, logonTime, uid});
		} catch (Exception e) {
			Log.e(tag, "update user_infos logonpwd " + e.getMessage());
		}
		db.close();
	}

	public void update_userinfo_nextWatchTime(long nextWatchTime, int uid) {
		Log.i(tag, "update_userinfo_nextWatchTime");
		try {
			db = videoDBHelper.getWritableDatabase();
			db.execSQL("update user_infos set nextWatchTime=? where uid=?",
					new Object[]{nextWatchTime, uid});
		} catch (Exception e) {
			Log.e(tag, "update user_infos nextWatchTime " + e.getMessage());
		}
		db.close();
	}

	/**
	 * Stores the parent password as given; no other column changes.
	 */
	public void update_userinfo_parentpwd(String parentPwd, int uid) {
		Log.i(tag, "update_userinfo_parentpwd");
		try {
			db = videoDBHelper.getWritableDatabase();
			db.execSQL("update user_infos set ParentPwd=? where uid=?", new Object[]{parentPwd, uid});
		} catch (Exception e) {
			Log.e(tag, "update user_infos ParentPwd " + e.getMessage());
		}
		db.close();
	}

	/**
	 * Returns true once execSQL returns, even if no row has this uid. The result is boxed Boolean,
	 * though it is never null.
	 */
	public Boolean set_userinfo_timeControl(String wt, String wi, int uid) {
		Log.i(tag, "set_userinfo_timeControl");
		boolean succeed = false;
		try {
			db = videoDBHelper.getWritableDatabase();
			db.execSQL("update user_infos set watchTime=?, watchInterval=? where uid=?",
					new Object[]{wt, wi, uid});
			succeed = true;
		} catch (Exception e) {
			Log.e(tag, "update userinfo timeControl " + e.getMessage());
		}
		db.close();
		return succeed;
	}

	/**
	 * Like the other save methods, success means only that the statement ran without throwing.
	 */
	public boolean saveQuestionSetting(boolean questionOpen, int uid) {
		Log.i(tag, "set_userinfo_questionOpen");
		boolean succeed = false;
		try {
			db = videoDBHelper.getWritableDatabase();
			db.execSQL("update user_infos set questionOpen = ? where uid = ?", new Object[]{questionOpen, uid});
			succeed = true;
		} catch (Exception e) {
			Log.e(tag, "update userinfo questionOpen " + e.getMessage());
		}
		db.close();
		return succeed;
	}

	public boolean saveWatchTimeSetting(boolean watchTimeOpen, int uid) {
		Log.i(tag, "set_userinfo_watchTimeOpen");
		boolean succeed = false;
		try {
			db = videoDBHelper.getWritableDatabase();
			db.execSQL("update user_infos set watchTimeOpen = ? where uid = ?", new Object[]{watchTimeOpen, uid});
			succeed = true;
		} catch (Exception e) {
			Log.e(tag, "update userinfo watchTimeOpen " + e.getMessage());
		}
		db.close();
		return succeed;
	}

	public boolean saveNoticeSetting(boolean notifyOpen, int uid) {
		boolean succeed = false;
		try {
			db = videoDBHelper.getWritableDatabase();
			db.execSQL("update user_infos set notifyOpen = ? where uid = ?", new Object[]{notifyOpen, uid});
			succeed = true;
		} catch (Exception e) {
			Log.e(tag, "update userinfo notifyOpen " + e.getMessage());
		}
		db.close();
		return succeed;
	}

	/**
	 * Same pattern as the other setters; the error log text names notifyOpen although this method
	 * updates systemMsgId.
	 */
	public Boolean update_userinfo_systemMsgId(int systemMsgId, int uid) {
		boolean succeed = false;
		try {
			db = videoDBHelper.getWritableDatabase();
			db.execSQL("update user_infos set systemMsgId = ? where uid = ?", new Object[]{systemMsgId, uid});
			succeed = true;
		} catch (Exception e) {
			Log.e(tag, "update userinfo notifyOpen " + e.getMessage());
		}
		db.close();
		return succeed;
	}

	/**
	 * Adds one allowed period without checking for duplicates, so the same start and end pair can
	 * be stored twice.
	 */
	public boolean insert_watchTime(String startTime, String endTime, int uid) {
		boolean ok = false;
		try {
			db = videoDBHelper.getWritableDatabase();
			db.execSQL("insert into watch_time (`uid`, `startTime`, `endTime`) values (?,?,?)", new Object[]{uid, startTime, endTime});
			ok = true;
		} catch (Exception e) {
			Log.e(tag, "insert watch_time " + e.getMessage());
		}
		db.close();
		return ok;
	}

	/**
	 * Matches start and end by exact text, so callers pass strings in the same form they were
	 * stored in; every matching row for the user is removed, and true means only that no exception
	 * occurred.
	 */
	public boolean delete_watchTime(int uid, String startTime, String endTime) {
		boolean ok = false;
		try {
			db = videoDBHelper.getWritableDatabase();
			db.execSQL("delete from watch_time where uid = ? and startTime = ? and endTime = ?", new Object[]{uid, startTime, endTime});
			ok = true;
		} catch (Exception e) {
			Log.e(tag, "delete watch_time " + e.getMessage());
		}
		db.close();
		return ok;
	}

	/**
	 * Returns the user's periods as a JSONArray of objects holding only startTime and endTime; an
	 * empty array if none or on error.
	 */
	public JSONArray select_watchTime_json(int uid) {
		JSONArray jsonArray = new JSONArray();
		try {
			db = videoDBHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery("select * from watch_time where uid = ?", new String[]{String.valueOf(uid)});
			while (cursor.moveToNext()) {
				JSONObject jsonObject2 = new JSONObject();
				jsonObject2.put("startTime", cursor.getString(cursor.getColumnIndex("startTime")));
				jsonObject2.put("endTime", cursor.getString(cursor.getColumnIndex("endTime")));
				jsonArray.put(jsonObject2);
			}
			cursor.close();
		} catch (Exception e) {
			Log.e(tag, "delete watch_time " + e.getMessage());
		}
		db.close();
		return jsonArray;
	}

	/**
	 * Same rows as select_watchTime_json, as beans.
	 */
	public ArrayList<WatchTimeBean> select_watchTime(int uid) {
		ArrayList<WatchTimeBean> watchTimeBeans = new ArrayList<WatchTimeBean>();
		try {
			db = videoDBHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery("select * from watch_time where uid = ?", new String[]{String.valueOf(uid)});
			while (cursor.moveToNext()) {
				WatchTimeBean watchTimeBean = new WatchTimeBean();
				watchTimeBean.startTime = cursor.getString(cursor.getColumnIndex("startTime"));
				watchTimeBean.endTime = cursor.getString(cursor.getColumnIndex("endTime"));
				watchTimeBeans.add(watchTimeBean);
			}
			cursor.close();
		} catch (Exception e) {
			Log.e(tag, "select watch_time " + e.getMessage());
		}
		db.close();
		return watchTimeBeans;
	}

	/**
	 * Looks up one row by exact version text and reads only the first match; with no match the
	 * bean keeps its constructor values.
	 */
	public SystemInfosBean selectSystemInfo(String version) {
		SystemInfosBean systemInfosBean = new SystemInfosBean();
		try {
			db = videoDBHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery("select * from system_infos where version = ?", new String[]{version});
			if(cursor.moveToNext()){
				systemInfosBean.version = cursor.getString(cursor.getColumnIndex("version"));
				systemInfosBean.create_time = cursor.getString(cursor.getColumnIndex("create_time"));
				systemInfosBean.view_intrduce = cursor.getInt(cursor.getColumnIndex("view_intrduce"));
				systemInfosBean.systemMsgId = cursor.getInt(cursor.getColumnIndex("systemMsgId"));
			}
			cursor.close();
		} catch (Exception e) {
			Log.e(tag, "select watch_time " + e.getMessage());
		}
		db.close();
		return systemInfosBean;
	}

}
