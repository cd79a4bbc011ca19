/*
 * Shows a paged grid of albums for one channel at a time, with a bar of channel buttons,
 * previous/next buttons and a "current / total" page label. asynLoadData fetches the channel list
 * and, for the recommended set (cid 0) and for each channel, converts the album count into a page
 * count stored in albumCountOfChannel. loadView builds the channel buttons and clicks the first
 * one. Clicking a channel or a page button, or pressing a matching key, resets or moves currPage
 * and then calls reLoadCurrentView. reLoadData fetches the page through getAlbumList, and
 * reLoadView updates the label and the grid. Tapping an album opens OneAlbumActivity with that
 * album as the "album" extra.
 */
package com.solnerel.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.norlatia.service.AlbumService;
import cn.norlatia.service.ChannelService;

import com.renvitro.bean.AlbumInfoBean;
import com.renvitro.bean.ChannelInfo;
import com.renvitro.service.server.NetTimeoutException;
import com.renvitro.utils.Constants;
import com.renvitro.utils.DialogUtil;
import com.solnerel.adapter.AlbumAdapter;
import com.solnerel.util.IKanApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class RecommendPageActivity extends BaseActivityGroup implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	static IKanApplication app;
	LayoutInflater inflater;

	LinearLayout recommendPageLL;
	AlbumAdapter albumAdapter = null;

	GridView albumList;
	TextView bottomBar;
	Button btnPrePage;
	Button btnNextPage;
	LinearLayout channelBar;
	LinearLayout topBar;

	ArrayList<ChannelInfo> channels = new ArrayList<ChannelInfo>();
	/**
	 * Maps a channel id (0 for the recommended set) to its number of pages. It stays null until
	 * asynLoadData runs, and both getAlbumList and the next button check for that.
	 */
	HashMap<Integer, Integer> albumCountOfChannel;

	List<AlbumInfoBean> currAlbumList = Collections
			.synchronizedList(new ArrayList<AlbumInfoBean>());
	AlbumInfoBean curAlbum;
	/**
	 * Every channel button gets these fixed dimensions when it is added to the bar.
	 */
	ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
			Constants.Channel_Btn_Width, Constants.Channel_Btn_Height);
	/**
	 * Holds the id of the last clicked channel button, which initRadioBtn sets to the channel's
	 * cid.
	 */
	int currSelectedChannelCid;

	int currListLoadStart = 0;
	/**
	 * Pages are counted from 1, so page n starts at offset (n - 1) * pageLimit.
	 */
	int currPage = 1;
	/**
	 * Becomes false once currPage reaches the last page. While it is false, getAlbumList fetches
	 * nothing and the next button is ignored.
	 */
	boolean hasMoreAlbums = true;
	private int totalPage = 0;
	public static final int DOWNLOAD_MESSAGE = 800;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend_page);
		app = (IKanApplication) getApplication();
		initCurrentView();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		currAlbumList = null;
		super.onDestroy();
	}

	public void initCurrentView() {
		super.initCurrentView();
		inflater = getLayoutInflater();
		recommendPageLL = (LinearLayout) findViewById(R.id.recommend_page_ll);

		topBar = (LinearLayout) findViewById(R.id.top_bar);
		inflater.inflate(R.layout.common_top_bar, topBar);

		channelBar = (LinearLayout) findViewById(R.id.channel_bar);
		bottomBar = (TextView) findViewById(R.id.bottom_bar);

		albumList = (GridView) findViewById(R.id.top_album_list);
		albumList.setOnItemClickListener(this);

		btnPrePage = (Button) findViewById(R.id.pre_page);
		btnPrePage.setOnClickListener(this);
		btnNextPage = (Button) findViewById(R.id.next_page);
		btnNextPage.setOnClickListener(this);
	}

	@Override
	protected void asynLoadData() throws NetTimeoutException {
		channels = ChannelService.getChannels();

		this.albumCountOfChannel = new HashMap<Integer, Integer>();
		// 加入推荐专辑
		int totalCount = AlbumService.getAlbumInfosCountByCid(0);
		// Ceiling division of albums into pages. With a pageLimit of 12, 25 albums give 1 + 2 = 3
		// pages, 24 give 2, and 0 give 0.
		this.albumCountOfChannel.put(
				0,
				(totalCount % Constants.pageLimit == 0 ? 0 : 1)
						+ totalCount / Constants.pageLimit);
		for (int i = 0; i < channels.size(); i++) {
			int cid = channels.get(i).cid;
			totalCount = AlbumService.getAlbumInfosCountByCid(cid);
			this.albumCountOfChannel.put(
					cid,
					(totalCount % Constants.pageLimit == 0 ? 0 : 1)
							+ totalCount / Constants.pageLimit);
		}
	}

	public void initChannelBar() {
		// 添加爱看推荐
		initRadioBtn(0, "爱看推荐", 0);
		// Channel buttons go at index i + 1, after the recommended button at index 0. loadView
		// relies on that order when it clicks child 0.
		for (int i = 0; i < channels.size(); i++) {
			int cid = channels.get(i).cid;
			initRadioBtn(cid, channels.get(i).name, i + 1);
		}

		// 初始化home
		Button btn = new Button(this);
		btn.setPadding(1, 0, 1, 0);
		btn.setGravity(Gravity.CENTER);
		btn.setTextSize(Constants.TitleSize);
		btn.setTextColor(Color.WHITE);
		btn.setId(Integer.MAX_VALUE);
		btn.setText("home");
	}

	public void initRadioBtn(int btnId, String btnName, int indexOfBar) {
		Button btn = new Button(this);
		btn.setPadding(1, 0, 1, 0);
		btn.setGravity(Gravity.CENTER);
		btn.setTextSize(Constants.TitleSize);
		btn.setTextColor(Color.WHITE);
		btn.setId(btnId);
		btn.setText(btnName);
		channelBar.addView(btn, indexOfBar, params);
		btn.setBackgroundResource(R.drawable.btn_channel);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The view id is the cid given to setId, so it also serves as the key into
				// albumCountOfChannel.
				currSelectedChannelCid = view.getId();
				currPage = 1;
				clearAllPressedChannel();
				view.setBackgroundResource(R.drawable.channel_pressed);
				// This is reset so that getAlbumList fetches page 1 of the new channel even if the
				// previous channel had reached its last page.
				hasMoreAlbums = true;
				reLoadCurrentView();
			}
		});
	}

	public void clearAllPressedChannel() {
		// Every child of the bar is reset to the normal background, leaving only the button
		// clicked next highlighted.
		for (int i = 0; i < channelBar.getChildCount(); i++) {
			View child = channelBar.getChildAt(i);
			child.setBackgroundResource(R.drawable.btn_channel);
		}
	}

	protected void loadView() {
		initChannelBar();
		// 默认进入推荐专辑页
		channelBar.getChildAt(0).performClick();

		container = (LinearLayout) findViewById(R.id.container);
	}

	public void updateViewByNewIcon() {
		loadAlbumView();
	}

	public void loadAlbumView() {
		// The adapter is built only once. After that, setArray passes it the current list, because
		// getAlbumList replaces the currAlbumList object.
		if (albumAdapter == null) {
			albumAdapter = new AlbumAdapter(this, R.layout.album_item,
					currAlbumList);
			albumList.setAdapter(albumAdapter);
		} else {
			albumAdapter.setArray(currAlbumList);
			albumAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void reLoadData() throws NetTimeoutException {
		getAlbumList(currSelectedChannelCid);
	}

	@Override
	protected void reLoadView() {
		bottomBar.setTextSize(Constants.ContentSize);
		bottomBar.setText(currPage + " / " + totalPage);
		loadAlbumView();
	}

	public void getAlbumList(int cid) throws NetTimeoutException {
		// When this test fails, currAlbumList keeps the page it already holds.
		if (hasMoreAlbums && albumCountOfChannel != null) {
			totalPage = albumCountOfChannel.get(cid);
			// The offset comes from the page number. For example, page 3 with a pageLimit of 12
			// requests 12 albums starting at 24.
			currAlbumList = AlbumService.getAlbumInfosByCid(
					(currPage - 1) * Constants.pageLimit, Constants.pageLimit,
					cid, Constants.LIST_HOT);
			// With 3 pages, reaching page 3 clears the flag. A channel with 0 pages clears it on
			// page 1.
			if (currPage >= totalPage) {
				hasMoreAlbums = false;
			}
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pre_page:
			// Going back re-enables fetching, which may have been turned off on the last page.
			if (currPage > 1) {
				hasMoreAlbums = true;
				currPage--;
				reLoadCurrentView();
			}
			break;
		case R.id.next_page:
			// Paging forward must stay within the page count. With 3 pages, page 2 can move to
			// page 3, but page 3 cannot move further.
			if (hasMoreAlbums && albumCountOfChannel != null
					&& currPage + 1 <= albumCountOfChannel
							.get(currSelectedChannelCid)) {
				currPage++;
				// 加载下一页
				reLoadCurrentView();
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {

		case R.id.top_album_list:
			Log.i("RecommendPage", "position:" + position);
			// The position indexes currAlbumList, the list the adapter currently shows.
			curAlbum = currAlbumList.get(position);
			Intent intent = new Intent(RecommendPageActivity.this,
					OneAlbumActivity.class);
			intent.putExtra("album", curAlbum);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			// Left and right only turn pages while the matching button has focus, so in other
			// cases the D-pad moves through the grid as usual.
			if (btnNextPage.isFocused()) {
				btnNextPage.performClick();
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			if (btnPrePage.isFocused()) {
				btnPrePage.performClick();
			}
		} else if (keyCode == 10) {
			btnPrePage.performClick();
		} else if (keyCode == 90) {
			btnNextPage.performClick();
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back asks for confirmation, and only the positive button finishes. The key stops
			// here, so super does not finish the screen as well.
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int index) {
					if (index == DialogInterface.BUTTON_POSITIVE) {
						finish();
					}
				}
			};
			DialogUtil.showMsgWithTwoBtAndLisDialog(this, null, "提示",
					"确定要退出‘爱看’吗？", "确定", "取消", listener, true);
			return true;
		}
		// All other keys, including the left and right presses handled above, go on to the base
		// class.
		return super.onKeyDown(keyCode, event);
	}

}
