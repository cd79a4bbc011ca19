/*
 * Drives the video player for streamed and local files, checking the resume prompt, where playback
 * points are stored, the watch time limit and how the player closes. Streamed points go through
 * SystemLocalService for the logged-in user, and local ones go through DownloadDBUtil by file id.
 * Both are read back after a second of main looper time following a seek. Other tests cover a
 * server that never answers, an account logged in under another unique id, and the parent home
 * screen while logged out.
 */
package com.solnerel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.VideoView;

import cn.norlatia.service.SystemLocalService;
import cn.norlatia.service.UserService;

import com.renvitro.bean.VideoInfo;
import com.renvitro.download.DownloadDBUtil;
import com.renvitro.service.server.CommandConstants;
import com.renvitro.service.server.bean.ReqRegistBean;
import com.renvitro.utils.Constants;
import com.renvitro.utils.WebClient;
import com.solnerel.AppTestSupport;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class OtherVersionScreensTest extends AppTestSupport {

	/**
	 * Registers a unique account, which logs this client in, and returns its name for a later
	 * login.
	 */
	private static String logIn() throws Exception {
		ReqRegistBean request = new ReqRegistBean();
		request.account = unique("gran");
		request.password = "pw";
		assertTrue(UserService.register(request).isSuccess());
		return request.account;
	}

	/**
	 * Wraps a VideoInfo holding only the ids and fixed names, as the video extra the player reads.
	 */
	private static Intent video(int vid, int aid) {
		VideoInfo info = new VideoInfo();
		info.vid = vid;
		info.aid = aid;
		info.name = "episode";
		info.albumName = "album";
		return new Intent().putExtra("video", info);
	}

	/**
	 * Runs pending main-looper work first, so a dialog the player posted is shown before it is
	 * read.
	 */
	private static AlertDialog latestDialog() {
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Waits for the answer to 203, which the player asks for off the UI thread. */
	private static AlertDialog awaitDialog() {
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return latestDialog();
	}

	@Test
	public void streamResumesStoresItsPointAndKeepsTheWatchTime() throws Exception {
		logIn();
		int uid = UserService.getUserInfo().getUserId();
		// 3725000 ms is 1 h 2 min 5 s, which the resume prompt quotes as 01:02:05 and which
		// playback then starts from.
		Constants.playedTime = 3725000;
		SystemLocalService.addRecentInfo(105, 105002, "episode", "album", 4, 2, 3, "");

		VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, video(105002, 105)).setup().get();
		AlertDialog resume = awaitDialog();
		assertEquals("上次您看到01:02:05这里，是否从这里继续观看？", shadowOf(resume).getMessage().toString());
		resume.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		VideoView view = player.findViewById(R.id.video_play_view);
		ShadowVideoView shadowVideo = shadowOf(view);
		// Resuming streams vid 105002 from the server's video path at the stored position.
		assertEquals(WebClient.server + "/files/video/105002_720.mp4", shadowVideo.getVideoURIString());
		assertEquals(3725000, view.getCurrentPosition());

		view.seekTo(3800000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// A second after the seek, the new point is stored in this user's recent record for
		// 105002.
		assertEquals(3800000, SystemLocalService.get_single_recently_infos(105002, uid).pointAt);

		Calendar now = Calendar.getInstance();
		// Takes the minute of the day five minutes ahead and wraps it past midnight with % 1440;
		// at 23:58 that gives 3, printed as 00:03. A window stored with that minute as both start
		// and end leads the player to pause and show the 健康提示 dialog.
		int later = (now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) + 5) % 1440;
		String elsewhere = String.format("%02d:%02d", later / 60, later % 60);
		SystemLocalService.getVideoDao().insert_watchTime(elsewhere, elsewhere, uid);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(view.isPlaying());
		assertEquals("健康提示", shadowOf(latestDialog()).getTitle().toString());

		// Completion resets the stored point to 0 and finishes the player.
		shadowVideo.getOnCompletionListener().onCompletion(null);
		assertEquals(0, SystemLocalService.get_single_recently_infos(105002, uid).pointAt);
		assertTrue(player.isFinishing());
	}

	@Test
	public void aFirstPlayStoresItsPointAndTheNextOpenOffersToResume() throws Exception {
		logIn();
		ActivityController<VideoPlayer> first = Robolectric.buildActivity(VideoPlayer.class, video(105003, 105)).setup();
		VideoView view = first.get().findViewById(R.id.video_play_view);
		await(() -> shadowOf(view).getVideoURIString() != null);
		// With no stored point there is no resume prompt. The seek then stores 42000, which the
		// next open offers as 00:00:42.
		assertNull(latestDialog());
		view.seekTo(42000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The first player is fully torn down before a second one opens the same video.
		first.pause().stop().destroy();

		Robolectric.buildActivity(VideoPlayer.class, video(105003, 105)).setup();
		assertEquals("上次您看到00:00:42这里，是否从这里继续观看？", shadowOf(awaitDialog()).getMessage().toString());
	}

	@Test
	public void aSilentServerDoesNotHoldUpTheScreen() throws Exception {
		VideoPlayer player;
		// The silent socket makes the player's request hang. Setup plus a looper idle must still
		// return within 5 s, and the player later finishes on its own.
		try (java.net.ServerSocket silent = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress())) {
			WebClient.server = "http://127.0.0.1:" + silent.getLocalPort();
			long start = System.currentTimeMillis();
			player = Robolectric.buildActivity(VideoPlayer.class, video(105002, 105)).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(System.currentTimeMillis() - start < 5000);
		}
		await(player::isFinishing);
	}

	@Test
	public void anAccountUsedElsewhereClosesThePlayer() throws Exception {
		String account = logIn();
		// Logging in again under another uniqueId puts the account on a second device. The id is
		// then restored, so the player's own requests carry this client's id and are told the
		// account is in use elsewhere.
		String here = CommandConstants.MyReqHeadBean.uniqueId;
		CommandConstants.MyReqHeadBean.uniqueId = "another-box";
		assertTrue(UserService.login(account, "pw").isSuccess());
		CommandConstants.MyReqHeadBean.uniqueId = here;

		VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, video(105002, 105)).setup().get();
		await(player::isFinishing);
		assertEquals("此账号已在别的终端登录，请重新登录!", ShadowToast.getTextOfLatestToast());
		assertTrue(player.isFinishing());
	}

	@Test
	public void localFileResumesFromItsWatchedPoint() throws Exception {
		// Watched points are keyed by file id, here 9 with 65000 ms, which the prompt shows as
		// 00:01:05.
		DownloadDBUtil downloads = new DownloadDBUtil(app);
		downloads.addWatched(9);
		downloads.updateWatched(9, 65000);
		Intent intent = new Intent().putExtra("isLocalFile", true).putExtra("fileid", 9).putExtra("fileName", "ep.mp4")
				.putExtra("fileTitle", "ep.mp4").putExtra("albumid", 7).putExtra("albumName", "企鹅");

		VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, intent).setup().get();
		AlertDialog resume = latestDialog();
		assertEquals("上次您看到00:01:05这里，是否从这里继续观看？", shadowOf(resume).getMessage().toString());
		resume.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		VideoView view = player.findViewById(R.id.video_play_view);
		// The local path joins external storage, "/media/ytsp/", the album name and the file name;
		// the doubled slash is part of the expected string.
		assertEquals(Environment.getExternalStorageDirectory() + "/media/ytsp//企鹅/ep.mp4",
				shadowOf(view).getVideoURIString());
		view.seekTo(70000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(70000, downloads.getWatched(9));
	}

	@Test
	public void aNeverWatchedLocalFileStartsAtZeroAndStoresItsPoint() {
		// Even with playedTime nonzero, file 11 has no watched row, so playback starts at 0; the
		// seek then stores its point.
		Constants.playedTime = 132500;
		Intent intent = new Intent().putExtra("isLocalFile", true).putExtra("fileid", 11).putExtra("fileName", "ep.mp4")
				.putExtra("fileTitle", "ep.mp4").putExtra("albumid", 7).putExtra("albumName", "企鹅");
		VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		VideoView view = player.findViewById(R.id.video_play_view);
		assertEquals(0, view.getCurrentPosition());
		view.seekTo(30000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(30000, new DownloadDBUtil(app).getWatched(11));
	}

	@Test
	public void parentHomeAsksToLogInFirst() {
		// While logged out, all four parent buttons are shown, but the password change only toasts
		// a request to log in and the screen stays open.
		IkanHomeActivity home = Robolectric.buildActivity(IkanHomeActivity.class).setup().get();
		for (int id : new int[] { R.id.pg_login_and_logout_btn, R.id.pg_register_btn, R.id.pg_pw_change_btn,
				R.id.pg_time_manage_btn }) {
			assertTrue(home.findViewById(id).isShown());
		}
		home.findViewById(R.id.pg_pw_change_btn).performClick();
		assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
	}
}
