/*
 * Shows the episodes of one album in a grid and starts VideoPlayActivity for the tapped episode.
 * The album arrives either complete as the "album" extra or, if that is absent, as a
 * "recommendAlbumClicked" bean whose aid asynLoadData resolves to full details. asynLoadData then
 * reads the episode count and episode list from AlbumService and stamps the album's name and id on
 * each video. loadVideoView binds that list to the grid: it builds the adapter on the first call
 * and swaps in the new array on later calls.
 */
package com.solnerel.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.norlatia.service.AlbumService;

import com.renvitro.bean.AlbumInfoBean;
import com.renvitro.bean.RecommendListBean;
import com.renvitro.bean.VideoInfo;
import com.renvitro.service.server.NetTimeoutException;
import com.renvitro.utils.Constants;
import com.solnerel.adapter.VideosAdapter;
import com.solnerel.util.IKanApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OneAlbumActivity extends BaseActivityGroup implements AdapterView.OnItemClickListener {

	static IKanApplication app;
	LayoutInflater inflater;

	VideosAdapter vediosAdapter = null;
	GridView videoList;
	ProgressDialog progressDialog;
    LinearLayout topBar;  
    public static final int DOWNLOAD_MESSAGE = 800;  

	RecommendListBean recommendAlbumClicked;

	AlbumInfoBean curAlbum;
	int videoCount;
	/**
	 * asynLoadData replaces this object with the list AlbumService returns. The adapter and
	 * onItemClick both index that returned list.
	 */
	List<VideoInfo> videos = Collections.synchronizedList(new ArrayList<VideoInfo>());
	boolean isInChannelPage = false;
	/**
	 * Always 0 here, and it is passed together with videoCount, so one request asks for the
	 * album's episodes starting at offset 0.
	 */
	int currListLoadStart = 0;
	boolean hasMoreVideos = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.one_album_page);
		initCurrentView();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		videos = null;
		super.onDestroy();
	}

	@Override
	public void asynLoadData() throws NetTimeoutException {
		// A null curAlbum means the intent carried no "album" extra, so this path depends on
		// initCurrentView having read recommendAlbumClicked.
		if(curAlbum == null){
			curAlbum =AlbumService.getAlbumDetail(recommendAlbumClicked.aid);
		}

		videoCount = AlbumService.getAlbumEspoidCount(curAlbum.aid);
		videos = AlbumService.getVideosOfAlbum(curAlbum.aid, currListLoadStart, videoCount);
		// Copies the album name and id onto every video so the player intent can carry "albumName"
		// and "aid" (the episode list does not hold them).
		for(int i = 0; i < videos.size(); i++){
			videos.get(i).albumName = curAlbum.name;
			videos.get(i).aid = curAlbum.aid;
		}
	}

	@Override
	protected void loadView() {
		loadVideoView();
		dismissLoadingView();
		loadIconMap();
	}

	@Override
	public void initCurrentView() {
		app= (IKanApplication)getApplication();
		inflater = getLayoutInflater();
		topBar = (LinearLayout)findViewById(R.id.top_bar);
		inflater.inflate(R.layout.common_top_bar, topBar);
		    
		Intent intent = getIntent();
		// This may be null when the screen was opened from a recommendation, and the fallback
		// below covers that case.
		curAlbum = (AlbumInfoBean) intent.getSerializableExtra("album");
		isInChannelPage = intent.getBooleanExtra("isInChannelPage", false);
		if(curAlbum == null){
			recommendAlbumClicked =(RecommendListBean) intent.getSerializableExtra("recommendAlbumClicked");
		}
		
		videoList = (GridView)findViewById(R.id.video_list);
		videoList.setOnItemClickListener(this);
		super.initCurrentView();
		// The loading view shown here is dismissed in loadView once the grid is filled.
		showLoadingView();
	}


	public void loadVideoView() {
		// The adapter is created only once. After that, setArray hands it the new list, because
		// asynLoadData swaps the list object instead of refilling it.
		if (vediosAdapter == null) {
			vediosAdapter = new VideosAdapter(this, R.layout.video_item, videos);
			videoList.setAdapter(vediosAdapter);
		} else {
			vediosAdapter.setArray(videos);
			vediosAdapter.notifyDataSetChanged();
		}
	}
	
	public void loadIconMap() {
		
	}

	/**
	 * This expects loadVideoView to have run already, since vediosAdapter is null until then.
	 */
	public void updateViewByNewIcon() {
		vediosAdapter.setArray(videos);
		vediosAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position maps straight into videos, the same list the adapter displays.
		VideoInfo info = videos.get(position);
		
			Log.i(Constants.TAG, "load vedio player activity:" + app.userInfo.isQuestionOpen());
			
			Intent intent_playActivity = new Intent(this, VideoPlayActivity.class);
			intent_playActivity.putExtra("videoName", info.name);
			intent_playActivity.putExtra("vid", info.vid);
			// The aid and albumName read here were copied onto each video in asynLoadData.
			intent_playActivity.putExtra("aid", info.aid);
			intent_playActivity.putExtra("aSnapshot", info.snapshot);
			intent_playActivity.putExtra("starLevel", info.startLevel);
			intent_playActivity.putExtra("episode", info.episode);
			intent_playActivity.putExtra("totalCount", info.totalCount);
			intent_playActivity.putExtra("albumName", info.albumName);
			startActivity(intent_playActivity);
	}

	@Override
	protected void reLoadData() {
		
	}

	@Override
	protected void reLoadView() {
		
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){	
			// The key still reaches super after finish, so base-class key handling runs as well.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
