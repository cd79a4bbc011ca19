/*
 * Runs the album grid and album screens against the stub server and derives the expected names
 * from its catalogue file, so the assertions follow the data rather than fixed strings. names
 * filters and sorts catalogue albums in the order the server is expected to use, and shown renders
 * each grid cell through the adapter to read its title. The tests cover paging, switching
 * channels, opening an album, the exit dialog, the reload prompt when the server never answers,
 * and the episode grid that starts the player.
 */
package com.solnerel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.renvitro.bean.AlbumInfoBean;
import com.solnerel.AppTestSupport;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AlbumScreensTest extends AppTestSupport {

	/** Album names of the catalogue that match, in the stub's order for the mode. */
	private static List<String> names(boolean recommended, int cid, Comparator<JSONObject> order) throws Exception {
		JSONArray albums = catalogue().getJSONArray("albums");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = 0; i < albums.length(); i++) {
			JSONObject a = albums.getJSONObject(i);
			if (recommended ? a.getBoolean("recommended") : a.getInt("cid") == cid) {
				found.add(a);
			}
		}
		found.sort(order);
		List<String> result = new ArrayList<String>();
		for (JSONObject a : found) {
			result.add(a.getString("name"));
		}
		return result;
	}

	/**
	 * Builds each cell fresh with a null convertView and reads its title, so the result reflects
	 * every item the adapter holds for the current page.
	 */
	private static List<String> shown(GridView grid) {
		List<String> result = new ArrayList<String>();
		ListAdapter adapter = grid.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, grid);
			result.add(((TextView) item.findViewById(R.id.album_item_title)).getText().toString());
		}
		return result;
	}

	@Test
	public void albumGridPagesThroughChannelsAndOpensAnAlbum() throws Exception {
		RecommendPageActivity page = Robolectric.buildActivity(RecommendPageActivity.class).setup().get();
		TextView bottom = page.findViewById(R.id.bottom_bar);
		GridView grid = page.findViewById(R.id.top_album_list);
		// The bottom bar shows page and page count. "1 / 2" with pages of ten means the
		// recommended list holds between 11 and 20 albums.
		await(() -> "1 / 2".equals(bottom.getText().toString()));

		LinearLayout bar = page.findViewById(R.id.channel_bar);
		List<String> channels = new ArrayList<String>();
		for (int i = 0; i < bar.getChildCount(); i++) {
			channels.add(((Button) bar.getChildAt(i)).getText().toString());
		}
		assertEquals(List.of("爱看推荐", "动画片", "儿歌", "故事"), channels);

		// Recommended albums are expected newest first: years are compared as strings, and the
		// order is then reversed.
		List<String> recommended = names(true, 0, Comparator.comparing((JSONObject a) -> a.optString("years")).reversed());
		assertEquals(recommended.subList(0, 10), shown(grid));
		// With the cache emptied, a fresh cell shows the default icon until its image loads again.
		com.renvitro.utils.loadimage.ImageItemCache.imageCache.clear();
		ImageView icon = (ImageView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.album_item_icon);
		assertEquals(R.drawable.default_album_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
		await(() -> icon.getDrawable() instanceof BitmapDrawable);

		page.findViewById(R.id.next_page).performClick();
		await(() -> "2 / 2".equals(bottom.getText().toString()));
		assertEquals(recommended.subList(10, recommended.size()), shown(grid));
		// A key press with code 90 on the last page must leave it at "2 / 2", even after a second
		// of looper time.
		page.onKeyDown(90, new KeyEvent(KeyEvent.ACTION_DOWN, 90));
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertEquals("2 / 2", bottom.getText().toString());
		page.findViewById(R.id.pre_page).performClick();
		await(() -> "1 / 2".equals(bottom.getText().toString()));
		assertEquals(recommended.subList(0, 10), shown(grid));

		Button cartoons = (Button) bar.getChildAt(1);
		cartoons.performClick();
		await(() -> "1 / 3".equals(bottom.getText().toString()));
		assertEquals(R.drawable.channel_pressed, shadowOf(cartoons.getBackground()).getCreatedFromResId());
		// Channel albums are expected most played first: negating playtimes turns the ascending
		// comparator into a descending one. Channel 1 spans three pages.
		List<String> hot = names(false, 1, Comparator.comparing((JSONObject a) -> -a.optInt("playtimes")));
		assertEquals(hot.subList(0, 10), shown(grid));

		// Clicking position 2 must start the album screen with the third album of the page as its
		// serialized extra.
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
		Intent open = shadowOf(page).getNextStartedActivity();
		assertEquals(OneAlbumActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(hot.get(2), ((AlbumInfoBean) open.getSerializableExtra("album")).name);

		// Back is sent as both down and up. The exit dialog appears, and the page keeps running
		// until its positive button is pressed.
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出‘爱看’吗？", shadowOf(exit).getMessage().toString());
		assertFalse(page.isFinishing());
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(page.isFinishing());
	}

	@Test
	public void aNetworkTimeoutOffersToReload() throws Exception {
		// The socket never reads or answers, so requests to it hang until they time out and the
		// reload prompt appears. Choosing its negative button closes the page.
		try (java.net.ServerSocket silent = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress())) {
			com.renvitro.utils.WebClient.server = "http://127.0.0.1:" + silent.getLocalPort();
			RecommendPageActivity page = Robolectric.buildActivity(RecommendPageActivity.class).setup().get();
			await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "网络连接错误，是否重新加载？"
					.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
			AlertDialog retry = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
			retry.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			shadowOf(android.os.Looper.getMainLooper()).idle();
			assertTrue(page.isFinishing());
		}
	}

	@Test
	public void episodesOfAnAlbumOpenThePlayer() throws Exception {
		// The bean carries only the id and name, so the screen must fetch the episodes for aid 105
		// itself.
		AlbumInfoBean album = new AlbumInfoBean();
		album.aid = 105;
		album.name = catalogueAlbum(105).getString("name");
		Intent intent = new Intent().putExtra("album", album);
		OneAlbumActivity screen = Robolectric.buildActivity(OneAlbumActivity.class, intent).setup().get();
		GridView grid = screen.findViewById(R.id.video_list);
		await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
		int episodes = catalogueAlbum(105).getInt("episodes");
		assertEquals(episodes, grid.getAdapter().getCount());
		View first = grid.getAdapter().getView(0, null, grid);
		assertEquals(catalogueAlbum(105).getString("name") + " 第1集",
				((TextView) first.findViewById(R.id.video_item_title)).getText().toString());

		grid.performItemClick(first, 0, 0);
		Intent play = shadowOf(screen).getNextStartedActivity();
		assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
		// The first cell starts the player with vid 105001, episode 1, the album id and the
		// album's name.
		assertEquals(105001, play.getIntExtra("vid", 0));
		assertEquals(105, play.getIntExtra("aid", 0));
		assertEquals(1, play.getIntExtra("episode", 0));
		assertEquals(album.name, play.getStringExtra("albumName"));
	}

	@Test
	public void recommendedAlbumIsFetchedBeforeItsEpisodes() throws Exception {
		// Only the aid is set, so the album name passed to the player must come from the album the
		// screen fetched for 120.
		com.renvitro.bean.RecommendListBean recommended = new com.renvitro.bean.RecommendListBean();
		recommended.aid = 120;
		Intent intent = new Intent().putExtra("recommendAlbumClicked", recommended);
		OneAlbumActivity screen = Robolectric.buildActivity(OneAlbumActivity.class, intent).setup().get();
		GridView grid = screen.findViewById(R.id.video_list);
		await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		Intent play = shadowOf(screen).getNextStartedActivity();
		assertEquals(catalogueAlbum(120).getString("name"), play.getStringExtra("albumName"));
		assertEquals(120, play.getIntExtra("aid", 0));
	}

	/**
	 * Searches the catalogue linearly by aid; a missing id fails the test with an AssertionError.
	 */
	private static JSONObject catalogueAlbum(int aid) throws Exception {
		JSONArray albums = catalogue().getJSONArray("albums");
		for (int i = 0; i < albums.length(); i++) {
			if (albums.getJSONObject(i).getInt("aid") == aid) {
				return albums.getJSONObject(i);
			}
		}
		throw new AssertionError("no album " + aid);
	}
}
