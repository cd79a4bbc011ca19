/*
 * Tests the local data behind SystemLocalService and VideoDao under Robolectric: favourites,
 * recently watched videos, per-user settings, watch-time windows that allow or refuse play, and
 * the last-read system message. Most tests first mark the shared UserInfoLocal as logged in as
 * user 1201 through loggedIn.
 */
package cn.norlatia.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import cn.norlatia.bean.UserInfoLocal;

import com.renvitro.bean.FavoritesInfo;
import com.renvitro.bean.RecentlyInfo;
import com.renvitro.dao.VideoDao;
import com.renvitro.dao.dbhelper.VideoDBHelper;
import com.renvitro.service.server.CommandConstants;
import com.renvitro.service.server.bean.RspPushMsgLastBean;
import com.renvitro.utils.Constants;
import com.solnerel.AppTestSupport;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LocalDataTest extends AppTestSupport {

	private static final int UID = 1201;

	/**
	 * Sets the login flag and uid on the object that UserService.getUserInfo returns, so later
	 * local calls act for this user.
	 */
	private UserInfoLocal loggedIn() {
		UserInfoLocal user = UserService.getUserInfo();
		user.setLogin(true);
		user.setUserId(UID);
		return user;
	}

	@Test
	public void favouritesAreCollectedAndCancelled() {
		loggedIn();
		for (int aid = 1; aid <= 3; aid++) {
			assertTrue(SystemLocalService.collectAlbum(aid, "album" + aid, aid, UID));
		}
		// Collecting album 1 again still succeeds but adds no entry, and album 1 stays last of the
		// three.
		assertTrue(SystemLocalService.collectAlbum(1, "album1", 1, UID));
		ArrayList<FavoritesInfo> favourites = SystemLocalService.getFavorites();
		assertEquals(3, favourites.size());
		assertEquals("album1", favourites.get(2).name);
		assertTrue(SystemLocalService.isAlbumBeCollected(3));
		assertFalse(SystemLocalService.isAlbumBeCollected(4));

		assertTrue(SystemLocalService.cancelCollectAlbum(3));
		// One removal by each method leaves a single favourite.
		assertTrue(SystemLocalService.deleteFavoriteById(2));
		assertFalse(SystemLocalService.isAlbumBeCollected(3));
		assertEquals(1, SystemLocalService.getFavorites().size());
		SystemLocalService.deleteAllFavorites();
		assertEquals(0, SystemLocalService.getFavorites().size());

		// Thirty-one collections leave thirty: album 1, collected first, is dropped to make room.
		for (int aid = 1; aid <= 31; aid++) {
			assertTrue(SystemLocalService.collectAlbum(aid, "album" + aid, aid, UID));
		}
		assertEquals(30, SystemLocalService.getFavorites().size());
		assertFalse(SystemLocalService.isAlbumBeCollected(1));
	}

	@Test
	public void recentlyWatchedIsNewestFirstWithItsPoint() throws Exception {
		loggedIn();
		// addRecentInfo records this value as the watch point, as the 4000 read back below shows.
		Constants.playedTime = 4000;
		SystemLocalService.addRecentInfo(105, 105001, "ep1", "album", 4, 1, 3.5, "s1");
		SystemLocalService.addRecentInfo(105, 105002, "ep2", "album", 4, 2, 3.5, "s2");
		// Re-adding 105001 moves it to the front instead of adding a second row.
		SystemLocalService.addRecentInfo(105, 105001, "ep1", "album", 4, 1, 3.5, "s1");
		List<Integer> vids = new ArrayList<Integer>();
		for (RecentlyInfo info : SystemLocalService.getAllRecentlyInfos()) {
			vids.add(info.vid);
		}
		assertEquals(List.of(105001, 105002), vids);
		assertEquals(4000, SystemLocalService.get_single_recently_infos(105002, UID).pointAt);

		// Updating the point keeps the other stored columns, such as the name.
		SystemLocalService.updateRecentlyInfo(105001, 9000, UID);
		RecentlyInfo first = SystemLocalService.get_single_recently_infos(105001, UID);
		assertEquals(9000, first.pointAt);
		assertEquals("ep1", first.videoName);

		VideoDao dao = SystemLocalService.getVideoDao();
		JSONArray json = new JSONArray(dao.getRecentlyInfosJsonString(UID));
		assertEquals(105001, json.getJSONObject(0).getInt("vid"));
		assertEquals("ep2", json.getJSONObject(1).getString("name"));
		// Unlike the JSON list, the ids string puts the older entry first.
		assertEquals(new JSONArray("[105002,105001]").toString(), new JSONArray(dao.getRecentlyInfosIdsString(UID)).toString());

		// Ninety-nine more make 101 entries; 100 are kept and the oldest, 105002, is dropped, so
		// its lookup gives vid 0.
		for (int vid = 1; vid <= 99; vid++) {
			assertTrue(SystemLocalService.addRecentInfo(105, vid, "ep", "album", 4, 1, 3.5, "s"));
		}
		assertEquals(100, dao.get_recently_infos_count(UID));
		assertEquals(0, SystemLocalService.get_single_recently_infos(105002, UID).vid);

		SystemLocalService.deleteAllRecentlyInfo();
		assertEquals("[]", dao.getRecentlyInfosJsonString(UID));
	}

	@Test
	public void settingsAreStoredForTheUser() {
		UserInfoLocal user = loggedIn();
		SystemLocalService.insertUserInfo(UID, "mum", "pw");
		assertTrue(SystemLocalService.getUserinfoById(UID).isWatchTimeOpen());

		assertTrue(SystemLocalService.saveWatchTimeSetting(false));
		assertTrue(SystemLocalService.saveNoticeSetting(false));
		assertTrue(SystemLocalService.saveQuestionSetting(false));
		// Each save changes both the in-memory user and the stored row.
		assertFalse(user.isWatchTimeOpen() || user.isNotifyOpen() || user.isQuestionOpen());
		UserInfoLocal stored = SystemLocalService.getUserinfoById(UID);
		assertFalse(stored.isWatchTimeOpen() || stored.isNotifyOpen() || stored.isQuestionOpen());

		assertTrue(SystemLocalService.saveNoticeSetting(true));
		assertTrue(SystemLocalService.getUserinfoById(UID).isNotifyOpen());
	}

	/**
	 * Formats minutes since midnight as hh:mm, e.g. 545 gives 09:05.
	 */
	private static String clock(int minutes) {
		return String.format("%02d:%02d", minutes / 60, minutes % 60);
	}

	@Test
	public void watchTimeWindowsDecideWhetherToPlay() throws Exception {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		VideoDao dao = SystemLocalService.getVideoDao();
		Calendar now = Calendar.getInstance();
		int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);

		assertTrue(SystemLocalService.allowPlayVideo(screen, UID, true));
		assertTrue(dao.insert_watchTime(clock((minute + 5) % 1440), clock((minute + 6) % 1440), UID));
		// With false, play goes ahead despite the window. With true, now lies outside the only
		// window, a one-minute one starting five minutes ahead (wrapped past midnight by % 1440),
		// so play is refused and an alert is shown.
		assertTrue(SystemLocalService.allowPlayVideo(screen, UID, false));
		assertFalse(SystemLocalService.allowPlayVideo(screen, UID, true));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("健康提示", shadowOf(dialog).getTitle().toString());

		// A start may also be written as hours and minutes in words: at 09:05 this gives 9小时4分钟,
		// one minute ago.
		String start = (minute - 1) / 60 + "小时" + (minute - 1) % 60 + "分钟";
		assertTrue(dao.insert_watchTime(start, clock(minute), UID));
		assertEquals(2, dao.select_watchTime(UID).size());
		// The worded start is stored as written and comes back as the second window.
		assertEquals(start, dao.select_watchTime_json(UID).getJSONObject(1).getString("startTime"));
		// The window ends at the current minute and still counts as containing now.
		assertTrue(SystemLocalService.select_watchTime(true, screen, UID));

		assertTrue(dao.delete_watchTime(UID, start, clock(minute)));
		// With only the future window left, the check fails.
		assertFalse(SystemLocalService.select_watchTime(true, screen, UID));

		// A whole hour, "9小时", starts the window at its first minute.
		assertTrue(dao.insert_watchTime(minute / 60 + "小时", clock(minute), UID));
		// e.g. at 09:05 the window runs from 9小时 to 09:05, which contains now.
		assertTrue(SystemLocalService.allowPlayVideo(screen, UID, true));
	}

	@Test
	public void systemMessageIsTheNewestAfterTheLastRead() throws Exception {
		// Nothing has been read yet, so the newest message, id 3 and the third in the catalogue,
		// comes back.
		assertEquals(0, SystemLocalService.getSystemInfo().systemMsgId);
		RspPushMsgLastBean newest = SystemService.getSystemMessage();
		assertEquals(3, (int) newest.id);
		assertEquals(catalogue().getJSONArray("messages").getJSONObject(2).getString("content"), newest.content);

		// Records message 3 as read for this version by writing the system_infos row directly.
		android.database.sqlite.SQLiteDatabase db = new VideoDBHelper(app).getWritableDatabase();
		db.execSQL("insert into system_infos (version, systemMsgId) values (?, ?)",
				new Object[] { CommandConstants.MyReqHeadBean.version, 3 });
		db.close();
		assertEquals(3, SystemLocalService.getSystemInfo().systemMsgId);
		RspPushMsgLastBean none = SystemService.getSystemMessage();
		// Nothing is newer than 3, so the answer carries a non-200 code.
		assertTrue(none.RESPONSECODE != 200);
	}
}
