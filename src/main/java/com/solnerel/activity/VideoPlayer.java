/*
 * Plays one video in a full-screen VideoView, either a downloaded file on external storage or a
 * stream whose URL is fetched from AlbumService. initCurrentView reads the intent into fileInfo or
 * videoRelationBean, and the first onResume posts message 13. The handler checks the watch-time
 * allowance, fetches the URL off the UI thread for online videos, then isPlayedFromLastTime may
 * offer to resume before playVideo and PlayOrPause start playback. A one-second progress tick
 * saves the position and pauses when viewing is no longer allowed. Constants.playedTime is the
 * shared seek position that the handler, the dialog, onResume and the arrow keys all read or
 * write.
 */
package com.solnerel.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import cn.norlatia.service.AlbumService;
import cn.norlatia.service.SystemLocalService;
import cn.norlatia.service.UserService;

import com.renvitro.bean.RecentlyInfo;
import com.renvitro.bean.VideoInfo;
import com.renvitro.bean.VideoRelationBean;
import com.renvitro.download.DownloadDBUtil;
import com.renvitro.download.FileInfo;
import com.renvitro.service.server.NetTimeoutException;
import com.renvitro.service.server.bean.RspVideoUrlBean;
import com.renvitro.utils.Constants;
import com.renvitro.utils.DialogUtil;
import com.renvitro.utils.LoadingUi;
import com.solnerel.util.IKanApplication;

/**
 * The activity is its own listener, so VideoView callbacks and remote-control keys all land here;
 * onClick is empty, so clicks on the view do nothing.
 */
public class VideoPlayer extends BaseActivityGroup implements
		View.OnClickListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener, View.OnKeyListener {
	VideoView mVideoView;
	ImageView videoPauseImage;

	/**
	 * Static, so every instance of this activity shares it; initCurrentView sets it before any
	 * handler code reads app.userInfo.
	 */
	static IKanApplication app;

	DownloadDBUtil downloadDBUtil;

	private final static int Key_PROGRESS_CHANGED = 100;// 进度变换
	private final static int Key_Cancel_Connecting = 102;// 取消连接提示
	private final static int Key_Cancel_Loading = 103;
	private final static int Key_OnTouchEvent = 104;

	Uri mUri;
	/**
	 * Resuming seeks to Constants.playedTime, not to this value.
	 */
	int mPositionWhenPaused = -1;

	int maxVolume;// 最大音量
	int currentVolume;// 目前音量
	AudioManager mAudioManager=null;
	
	/**
	 * Stays true until message 13 is handled, which lets onResume choose between the full start
	 * path and a plain seek-and-start.
	 */
	boolean	isFirstPlayed=true;
	/**
	 * Only assigned false in this class (here and in playVideo), so message 13 always refetches
	 * the URL and the resume dialog can be offered.
	 */
	boolean isChangeVideoModel=false;
	boolean isPaused=false;
	RspVideoUrlBean videoUrlBean;
	/**
	 * Replaced by the background fetch; playVideo reads its v480 or v720 field.
	 */
	RspVideoUrlBean rspVideoUrlBean=new RspVideoUrlBean();
	FrameLayout videoPlayPageFL;
	
	LoadingUi connectingUi;
	LoadingUi loadingUi;
	LayoutInflater inflater;
	/**
	 * Fill-parent params, so each overlay covers the whole frame.
	 */
	RelativeLayout.LayoutParams pbLP=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
			RelativeLayout.LayoutParams.FILL_PARENT);

	RecentlyInfo recentlyInfo;
	VideoRelationBean videoRelationBean=new VideoRelationBean();
	FileInfo fileInfo =new FileInfo();
	boolean isLocalFile;
	
	
	/**
	 * Built on the UI thread with the activity, so its messages and posted runnables run there.
	 */
	Handler pageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Key_PROGRESS_CHANGED:
				/** 取得当前播放的时间 **/
				int currentPosition = mVideoView.getCurrentPosition();
				/** 取得已缓冲的时间 **/
				int totalBufferingTime = mVideoView.getDuration()
						* mVideoView.getBufferPercentage() / 100;
				// Updated on every tick, even while paused, so the arrow keys and onResume seek
				// from the last reported position.
				Constants.playedTime = currentPosition;
				// Position is saved only while playing: local files go to the download database by
				// fileId, streams to the recently-watched record by vid and user.
				if (mVideoView.isPlaying()) {
					if(!isLocalFile){
						SystemLocalService.updateRecentlyInfo(videoRelationBean.vid, currentPosition,
								app.userInfo.getUserId());
					}
					else
						downloadDBUtil.updateWatched(fileInfo.fileId,	currentPosition);
					if (!SystemLocalService.allowPlayVideo(VideoPlayer.this,
							app.userInfo.getUserId(),app.userInfo.isWatchTimeOpen())
							&& mVideoView.isPlaying()) {
						mVideoView.pause();
						isPaused=true;
					}
				}
				// Rescheduling makes a one-second loop that keeps running until removeMessages is
				// called in PlayOrPause, onPause, onStop or onDestroy.
				sendEmptyMessageDelayed(Key_PROGRESS_CHANGED, 1000);
				break;

			// Start request from onResume; if the watch-time check fails, nothing plays and the
			// screen stays as it is.
			case 13:
				isFirstPlayed=false;
				VideoRelationBean  videoRelationBeanTemp = (VideoRelationBean)msg.obj;
				if(SystemLocalService.allowPlayVideo(VideoPlayer.this,
						app.userInfo.getUserId(),app.userInfo.isWatchTimeOpen()))
				{
						if(isLocalFile)
						{
							Constants.playedTime=0;
							isPlayedFromLastTime();
							
						}
						else{
							// Removing before adding keeps the overlay from being added twice,
							// which Android rejects because a view can have only one parent.
							videoPlayPageFL.removeView(connectingUi);
							videoPlayPageFL.addView(connectingUi, pbLP);
							// onResume passes videoRelationBean itself as msg.obj, so the vids
							// match and the fetch runs whenever isChangeVideoModel is false.
							if((videoRelationBean.vid!=videoRelationBeanTemp.vid)||(
									!isChangeVideoModel))
							{
								videoRelationBean.vid=videoRelationBeanTemp.vid;
								videoRelationBean.episode=videoRelationBeanTemp.episode;
								Constants.playedTime=0;
								Log.i(Constants.TAG, String.valueOf(Constants.playedTime)+"videoplay");
								// 203 is asked off the UI thread; its answer is handled back on it.
								new Thread(new Runnable() {
									public void run() {
										try {
											rspVideoUrlBean = AlbumService.getVideo(videoRelationBean.vid,
												videoRelationBean.aid);
										} catch (NetTimeoutException e) {
											// On a timeout the bean is replaced by a fresh one, so
											// the UI-thread check sees its default code rather
											// than an earlier answer.
											rspVideoUrlBean = new RspVideoUrlBean();
										}
										pageHandler.post(new Runnable() {
											public void run() {
												if(rspVideoUrlBean.RESPONSECODE==200){
									
													isPlayedFromLastTime();
												}
												else{
													// Any code other than 200 closes the player; 405
													// first shows a toast.
													if(rspVideoUrlBean.RESPONSECODE==405 )
														Toast.makeText(VideoPlayer.this, "此账号已在别的终端登录，请重新登录!", Toast.LENGTH_SHORT).show();
													  if(rspVideoUrlBean.RESPONSECODE==403 )
														  pageHandler.sendEmptyMessage(17);
									
													VideoPlayer.this.finish();
												}
											}
										});
									}
								}).start();
							}
							else
							isPlayedFromLastTime();
						}
					
				}
				
				break;

			case Key_Cancel_Connecting:
				videoPlayPageFL.removeView(connectingUi);
				break;
			case Key_Cancel_Loading:
				
				Log.i("Constants.TAG", "video is played:"+mVideoView.isPlaying());
				videoPlayPageFL.removeView(loadingUi);
				break;
			
			}
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_play_page);
		// 初始化资源
		initCurrentView();
	}

	
	@Override
	public void onClick(View v) {

		
	}

	@Override
	public void initCurrentView() {
		app = (IKanApplication) getApplication();
		// The logged-in user (UserService holds it), whose points and watch-time control apply here.
		app.userInfo = UserService.getUserInfo();
		inflater =LayoutInflater.from(this);
		downloadDBUtil = new DownloadDBUtil(this);
		videoPlayPageFL=(FrameLayout)findViewById(R.id.video_play_page_fl);
		connectingUi=new LoadingUi(this, "正在连接,请稍等......", R.drawable.loading, R.drawable.progerssbar_bg);
		loadingUi=new LoadingUi(this, "正在加载,请稍等......", R.drawable.loading, R.drawable.progerssbar_bg);
		videoPauseImage=(ImageView)findViewById(R.id.video_pause_image);
		Intent intent=getIntent();
		// Defaults to a streamed video when the extra is absent.
		isLocalFile = intent.getBooleanExtra("isLocalFile", false);
		Log.i(Constants.TAG, "isLocalFile is:"+isLocalFile);
		if(isLocalFile)
		{
				
				// Missing int extras read as 0, which keeps onResume from starting playback.
				fileInfo.fileId=intent.getIntExtra("fileid", 0);
				fileInfo.fileName=intent.getStringExtra("fileName");
			    fileInfo.fileTitle=intent.getStringExtra("fileTitle");
			    fileInfo.albumId=intent.getIntExtra("albumid", 0);
			    fileInfo.album.albumName=intent.getStringExtra("albumName");
			    
		}
		else
		{
			// The "video" extra is required here; if it is missing, getSerializableExtra returns
			// null and the next line throws.
			VideoInfo video =(VideoInfo) getIntent().getSerializableExtra("video");
			videoRelationBean.vid=video.vid;
			videoRelationBean.aid=video.aid;
			videoRelationBean.albumName=video.albumName;
			videoRelationBean.videoName=video.name;
			videoRelationBean.aSnapshot=video.snapshot;
			videoRelationBean.startLevel=(int)video.startLevel;
			videoRelationBean.episode=video.episode;
			Log.i(Constants.TAG, "vid:"+videoRelationBean.vid+",ablumname"+videoRelationBean.albumName+",videoName"+videoRelationBean.videoName);
			recentlyInfo=SystemLocalService.get_single_recently_infos(
					videoRelationBean.vid,
					app.userInfo.getUserId());
			// A stored recently-watched entry with aid above 0 overrides the album id and name
			// from the intent, so the URL fetch uses the stored album.
			if (recentlyInfo.aid> 0) {
				Log.i(Constants.TAG, "recentlyInfo.aid:"+recentlyInfo.aid);
				videoRelationBean.aid=recentlyInfo.aid;
				videoRelationBean.albumName=recentlyInfo.albumName;
			}
		}
		
		
		initVideoView();
		
	}
	public void initVideoView() {
		mVideoView = (VideoView) findViewById(R.id.video_play_view);
		mVideoView.setOnCompletionListener(this);
		mVideoView.setOnPreparedListener(this);
		mVideoView.setOnErrorListener(this);
	    mVideoView.setOnClickListener(this); 
	    mVideoView.setOnKeyListener(this);
	}

	
	/**
	 * Finds the saved position, then either asks whether to resume or plays at once. For local
	 * files addWatched runs before getWatched. For streams a record is added when none exists (vid
	 * 0), but point still comes from the record read before the add, so a new video starts at 0.
	 */
	private void isPlayedFromLastTime(){
		 int point = 0;
			if(isLocalFile){
						
			    	downloadDBUtil.addWatched(fileInfo.fileId);
			    	point=downloadDBUtil.getWatched(fileInfo.fileId);
				
					
			}else{
			
		    recentlyInfo=SystemLocalService.get_single_recently_infos(
						videoRelationBean.vid,app.userInfo.getUserId());
		    if (recentlyInfo.vid == 0)
		    	SystemLocalService.addRecentInfo(videoRelationBean.aid, videoRelationBean.vid,
		    			videoRelationBean.videoName, videoRelationBean.albumName, 0,
		    			videoRelationBean.episode, videoRelationBean.startLevel, videoRelationBean.aSnapshot);
		    point = recentlyInfo.pointAt;
		
			}
		
		Log.i(Constants.TAG, "isPlayedFromLastTime is implemented!"+point);
	     // Example: point 3725000 ms gives 3725 s, 62 min, 1 h, 2 min remainder and 5 s, so the
	     // dialog shows "01:02:05".
	     if (point > 0 && !isChangeVideoModel) {
	    	 	final int startPoint=point;
	    	 
				int totalSeconds = point / 1000;
				int totalMinutes = totalSeconds / 60;
				int totalHours = totalMinutes / 60;
				int minutes = totalMinutes % 60;
				int seconds = totalSeconds % 60;

				String playedTime = String.format("%02d:%02d:%02d", totalHours,
						minutes, seconds);
				DialogInterface.OnClickListener pointClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only the confirm button resumes; any other choice restarts from zero.
						if (which == DialogInterface.BUTTON_POSITIVE) {

							Constants.playedTime= startPoint;
							Log.i(Constants.TAG, String.valueOf(Constants.playedTime)+"videoplay");
						
						} else 
						{
							Constants.playedTime=0;
						       }
						playVideo();
					}
				};
				// Playback now waits for the user; playVideo runs only from the dialog listener.
				DialogUtil
						.showMsgWithTwoBtAndLisDialog(this, null, "系统提示",
								"上次您看到" + playedTime + "这里，是否从这里继续观看？",
								"确定", "取消", pointClickListener,true);
			
		}
	     else 
	    {
		playVideo();
	    }

	}
	private void playVideo(){
		Log.i(Constants.TAG, "playVideo is implemented"+app.userInfo.getUserId());
		// Local path is external storage, then "/media/ytsp//", the album name, "/" and the file
		// title.
		if(isLocalFile)
		mVideoView.setVideoURI(Uri.parse(
				Environment.getExternalStorageDirectory()+"/media/ytsp//"+
				fileInfo.album.albumName+"/"+fileInfo.fileTitle));
		else
		{
			String url=rspVideoUrlBean.v480;
			// Streams use the 480 URL unless Constants.UrlType is 2, which selects the 720 URL.
			if(Constants.UrlType==2)
				url=rspVideoUrlBean.v720;
		   mVideoView.setVideoURI(Uri.parse(url));
		}
		isChangeVideoModel=false;
		// A freshly set URI is not yet playing, so PlayOrPause takes its start branch.
		PlayOrPause();
	}
	/**
	 * Toggles playback. When starting, seekTo comes before start; VideoView keeps a seek requested
	 * before preparation and applies it once prepared.
	 */
	private void PlayOrPause() {
		Log.i(Constants.TAG, "PlayOrPause is implemented");
		try {

			if (mVideoView.isPlaying()) {
				mVideoView.pause();
				videoPauseImage.setVisibility(View.VISIBLE);
				// Stopping the tick while paused stops position saving and the watch-time check.
				pageHandler.removeMessages(Key_PROGRESS_CHANGED);
				isPaused=true;
			} else {
				mVideoView.seekTo(Constants.playedTime);
				Log.i(Constants.TAG, String.valueOf(Constants.playedTime)+"PlayOrPause");
				mVideoView.start();
				mVideoView.requestFocus();
				videoPauseImage.setVisibility(View.GONE);
				pageHandler.sendEmptyMessage(Key_PROGRESS_CHANGED);
				isPaused=false;
			}
		} catch (Exception e) {
			Log.e(Constants.TAG, e.getMessage());

		}
	}
	
	@Override
	protected void asynLoadData() {

	}

	@Override
	protected void loadView() {

	}

	@Override
	protected void reLoadData() {

	}

	@Override
	protected void reLoadView() {

	}

	@Override
	protected void onResume() {
		Log.i(Constants.TAG, "onResume is implemented");
		try {
			 // Full start only on the first show, and only with a stream vid or a file id above 0.
			 if (((!isLocalFile)&&(videoRelationBean.vid > 0)&&isFirstPlayed)||
						 ((isLocalFile)&&(fileInfo.fileId > 0)&&isFirstPlayed))
			 			{
							 
							// The start request is sent only if questionOpen is off or the vid is
							// listed in Constants.vidArray.
							if(!Constants.userInfo.questionOpen||(Constants.vidArray.contains(videoRelationBean.vid))){

								Message msg=new Message();
								msg.what=13;
								msg.obj=videoRelationBean;
								pageHandler.sendMessage(msg);
								}
								isPaused=false;	 
						 	
						 	Log.d("REQUEST", "NEW AD !");
						} else {
							Log.i(Constants.TAG, String.valueOf(Constants.playedTime)+"--onResume");
							// Later resumes skip the URL fetch and dialog and restart from the
							// last saved position.
							mVideoView.seekTo(Constants.playedTime);
							mVideoView.start();
							// onPause stopped the tick, so it starts again here.
							pageHandler.sendEmptyMessage(Key_PROGRESS_CHANGED);
								isPaused=false;
							

						}
		    
		} catch (Exception e) {
			Log.e(Constants.TAG, e.getMessage());

		}
		super.onResume();
	}
	/** 离开前台时停止进度更新并关闭播放页 */
	@Override
	protected void onStop() {
		pageHandler.removeMessages(Key_PROGRESS_CHANGED);
		// Closing here means the else branch in onResume only runs after a pause that did not
		// reach onStop.
		this.finish();

		super.onStop();
	}

	@Override
	protected void onDestroy() {

		pageHandler.removeMessages(Key_PROGRESS_CHANGED);
		super.onDestroy();
	}

	/** 暂停窗口时时保存播放的位置 **/
	@Override
	public void onPause() {
		// Read before stopPlayback, which releases the player.
		mPositionWhenPaused = mVideoView.getCurrentPosition();
		mVideoView.stopPlayback();
		pageHandler.removeMessages(Key_PROGRESS_CHANGED);
		Log.i(Constants.TAG, "OnStop: mPositionWhenPaused:" + mPositionWhenPaused);
		Log.i(Constants.TAG, "OnStop: getDuration:" + mVideoView.getDuration());
		super.onPause();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {

		Log.i(Constants.TAG, "onError is implemented!");
		// Handled here, so the view does not go on to onCompletion, which would reset the saved
		// point; the player still closes.
		this.finish();
		return true;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.i(Constants.TAG, "onCompletion is implemented!");
		// Resetting the saved point to 0 means the next open starts from the beginning with no
		// resume dialog, since the dialog needs point above 0.
		SystemLocalService.updateRecentlyInfo(
				videoRelationBean.vid, 0,
				app.userInfo.getUserId());
		if (isLocalFile) downloadDBUtil.updateWatched(fileInfo.fileId, 0);
		this.finish();

	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		int totalSeconds = mVideoView.getDuration()/1000;
		Log.i(Constants.TAG, "onPrepared is implemented!"+"totalSeconds:"+totalSeconds);
		// The connecting overlay stays for 2 seconds after preparation.
		pageHandler.sendEmptyMessageDelayed(Key_Cancel_Connecting, 2000);
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

		// Centre and Enter toggle on key up; Back finishes on any action; Left and Right seek
		// 10000 ms from the last tick's position, such as 65000 moving to 75000. Returning false
		// lets the event go on to default handling.
		if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER
				|| keyCode == KeyEvent.KEYCODE_ENTER)
				&& event.getAction() == KeyEvent.ACTION_UP)
			
		   PlayOrPause();
		else if(keyCode == KeyEvent.KEYCODE_BACK)
			finish();
		else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT &&
				event.getAction() == KeyEvent.ACTION_UP)
		{
			mVideoView.seekTo(Constants.playedTime-10000);
			showLoadingUi();
		}
		else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT&&
				event.getAction() == KeyEvent.ACTION_UP)
		{
			mVideoView.seekTo(Constants.playedTime+10000);
			showLoadingUi();
		}
		return false;
	}
	
/**
 * Shows the loading overlay for 2 seconds; each call queues its own removal, and the first to fire
 * removes it.
 */
public void showLoadingUi(){
	videoPlayPageFL.removeView(loadingUi);
	videoPlayPageFL.addView(loadingUi, pbLP);
	pageHandler.sendEmptyMessageDelayed(Key_Cancel_Loading, 2000);
}

}
