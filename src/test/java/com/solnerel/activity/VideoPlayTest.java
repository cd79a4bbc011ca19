/*
 * Drives VideoPlayActivity under Robolectric through two paths. With a known episode, the test
 * waits for the 720 stream URL on the MyVideoView and hands a prepared shadow MediaPlayer to the
 * view's prepared listener. It then checks the duration label, the seek bar, pause toggling,
 * seeking, the timeout of the volume bar and finishing on completion. With an unknown episode, it
 * expects a reload dialog whose negative button finishes the activity.
 */
package com.solnerel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renvitro.components.MyVideoView;
import com.renvitro.utils.WebClient;
import com.solnerel.AppTestSupport;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest extends AppTestSupport {

	/**
	 * Builds the launch intent. The vid picks the episode, and the URL checked below is built from
	 * it as 105002_720.mp4.
	 */
	private static Intent episode(int vid, int aid) {
		return new Intent().putExtra("vid", vid).putExtra("aid", aid).putExtra("videoName", "episode");
	}

	@Test
	public void playsTheHighStreamPausesAndSeeks() throws Exception {
		VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, episode(105002, 105)).setup().get();
		MyVideoView video = player.findViewById(R.id.myVideoView);
		ShadowVideoView shadowVideo = shadowOf(video);
		await(() -> shadowVideo.getVideoURIString() != null);
		String url = WebClient.server + "/files/video/105002_720.mp4";
		assertEquals(url, shadowVideo.getVideoURIString());
		assertTrue(video.isFullScreen);

		// The device's player, as the host hands it to the view once the stream is prepared.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3725000, 0));
		// A MediaPlayer backed by the shadow media info is prepared so that its duration of
		// 3725000 ms is known, and setDuration gives the view the same value.
		MediaPlayer mp = new MediaPlayer();
		mp.setDataSource(url);
		mp.prepare();
		shadowVideo.setDuration(3725000);
		shadowVideo.getOnPreparedListener().onPrepared(mp);
		// 3725000 ms is 3725 s, which is 1 hour, 2 minutes and 5 seconds, hence 01:02:05. The same
		// millisecond value becomes the maximum of the seek bar.
		assertEquals("01:02:05", ((TextView) player.findViewById(R.id.video_play_duration)).getText().toString());
		SeekBar seekBar = player.findViewById(R.id.video_play_seekbar);
		assertEquals(3725000, seekBar.getMax());

		View pause = player.findViewById(R.id.video_pause_image);
		// Each release of DPAD_CENTER toggles playback: the first pauses and shows the pause
		// image, and the second resumes and hides it again.
		video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
		assertEquals(View.VISIBLE, pause.getVisibility());
		assertTrue(!video.isPlaying());
		video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
		assertEquals(View.GONE, pause.getVisibility());
		assertTrue(video.isPlaying());

		// One press of the right key moves from 0 to 5000 ms and updates the seek bar and the
		// played-time label at once. The view's own position only reaches 5000 after the main
		// looper has been advanced by 1800 ms.
		player.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals(5000, seekBar.getProgress());
		assertEquals("00:00:05", ((TextView) player.findViewById(R.id.video_play_has_played)).getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
		assertEquals(5000, video.getCurrentPosition());
		// The player's own seek completion resumes playback through the view's listener.
		mp.start();
		mp.seekTo(5000);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(video.isPlaying());

		View volume = player.findViewById(R.id.video_volum_bar);
		// The up key shows the volume bar, and advancing the looper by four seconds lets it hide
		// again.
		player.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
		assertEquals(View.VISIBLE, volume.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(View.GONE, volume.getVisibility());

		// Calling the view's completion listener ends the activity.
		shadowVideo.getOnCompletionListener().onCompletion(mp);
		assertTrue(player.isFinishing());
	}

	@Test
	public void anUnknownEpisodeOffersToReload() throws Exception {
		VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, episode(999999, 105)).setup().get();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog retry = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络连接错误，是否重新加载？", shadowOf(retry).getMessage().toString());
		retry.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(player.isFinishing());
	}
}
