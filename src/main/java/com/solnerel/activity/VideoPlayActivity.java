/*
 * Plays a video looked up by id, full screen, with key-driven controls. On create it reads "vid"
 * and "aid" from the launching intent and asks AlbumService for the stream address on a background
 * thread. The result comes back to myHandler as a code: 1 starts playback, 2 shows a retry dialog.
 * pageHandler runs the once-per-second progress refresh, the delayed seeks and the hiding of the
 * bars, and seek, playOrPause and the player listeners add or remove its messages. The prepared
 * flag blocks D-pad seeking and volume keys until the player reports its duration.
 */
package com.solnerel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.norlatia.service.AlbumService;

import com.renvitro.components.MyVideoView;
import com.renvitro.service.server.bean.ReqVideoUrlBean;
import com.renvitro.service.server.bean.RspVideoUrlBean;
import com.renvitro.utils.Constants;
import com.renvitro.utils.DialogUtil;
import com.renvitro.utils.LoadingUi;

public class VideoPlayActivity extends Activity implements View.OnKeyListener {
	private MyVideoView myVideoView = null;
	/**
	 * Message codes handled by pageHandler.
	 */
	private static final int Key_PROGRESS_CHANGED = 100;
	private static final int Key_HIDE_CONTROLER = 101;
	private static final int HANDLE_SEEKTO = 102;
	private static final int HIDE_VOLUM_BAR = 103;
	/**
	 * Modes for setVideoScale.
	 */
	private static final int SCREEN_FULL = 0;
	private static final int SCREEN_DEFAULT = 1;
	private SeekBar videoPlaySeekBar;
	private SeekBar videoVolumSeekBar;
	private RelativeLayout videoPlayBar;
	private RelativeLayout videoVolumBar;
	private TextView videoPlayedTV;
	private TextView videoDurationTV;
	private ImageView videoPauseImage;
	FrameLayout videoPlayPageFL;
	private LoadingUi loadingUi;
	/**
	 * Last position in milliseconds saved by the progress tick; onStart resumes from it when it is
	 * above zero.
	 */
	private int progress;
	/**
	 * Set by the loading thread before it posts message 1; playVideo reads it on the main thread.
	 */
	private Uri mUri;
	/**
	 * Stretches the loading overlay over the whole frame.
	 */
	RelativeLayout.LayoutParams pbLP = new RelativeLayout.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.FILL_PARENT);
	private AudioManager mAudioManager;
	private boolean prepared;
	public static final String TAG = "VideoPlayActivity";
	/**
	 * Static, so shared by every instance; initScreenSize fills them before any call to
	 * setVideoScale.
	 */
	private static int screenWidth = 0, screenHeight = 0;
	/**
	 * Stops a second retry dialog from stacking when several errors arrive; the dialog's buttons
	 * clear it.
	 */
	private volatile boolean isMsgWithTwoBtAndLisDialogShowing;//当前是否显示错误提示框

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_play);
		initCurrentView();
	};

	protected void initCurrentView() {
		initScreenSize();
		myVideoView = (MyVideoView) findViewById(R.id.myVideoView);
		videoPlaySeekBar = (SeekBar) findViewById(R.id.video_play_seekbar);
		videoPlayBar = (RelativeLayout) findViewById(R.id.video_play_bar);
		videoVolumSeekBar = (SeekBar) findViewById(R.id.video_volum_seekbar);
		videoVolumBar = (RelativeLayout) findViewById(R.id.video_volum_bar);
		videoPlayedTV = (TextView) findViewById(R.id.video_play_has_played);
		videoDurationTV = (TextView) findViewById(R.id.video_play_duration);
		loadingUi = new LoadingUi(this, "正在加载,请稍等......",
				R.drawable.loading, R.drawable.progerssbar_bg);
		videoPlayPageFL = (FrameLayout) findViewById(R.id.myVideoview_relativeLayout);
		videoPauseImage = (ImageView) findViewById(R.id.video_pause_image);

		// Each size change reported by the view rescales it to the full screen.
		myVideoView.setMySizeChangeLinstener(new MyVideoView.MySizeChangeLinstener() {
			@Override
			public void doMyThings() {
				setVideoScale(SCREEN_FULL);
			}
		});
		
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int maxVolume = mAudioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int currentVolume = mAudioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		// The volume bar uses the music stream's own scale, so its progress passes straight to
		// setStreamVolume.
		videoVolumSeekBar.setMax(maxVolume);
		videoVolumSeekBar.setProgress(currentVolume);
		myVideoView.setMySeekCompleteListener(mSeekCompleteListener);
		myVideoView.setOnErrorListener(mErrorListener);
		myVideoView.setOnPreparedListener(onPreparedListener);
		myVideoView.setOnCompletionListener(onCompletionListener);
		myVideoView.setOnKeyListener(this);
		play();
	}

	private Handler pageHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Reposts itself every 1000 ms, so one message keeps the seek bar and played time
			// moving until removeMessages cancels it.
			case Key_PROGRESS_CHANGED:
				synchronized (VideoPlayActivity.this) {
					int playProgress = myVideoView.getCurrentPosition();
					videoPlaySeekBar.setProgress(playProgress);
					progress = playProgress;
					setPlayedTextView(playProgress);
					sendEmptyMessageDelayed(Key_PROGRESS_CHANGED, 1000);
				}
				break;
			case Key_HIDE_CONTROLER:
				videoPlayBar.setVisibility(View.GONE);
				break;
			case HIDE_VOLUM_BAR:
				videoVolumBar.setVisibility(View.GONE);
				break;
			case HANDLE_SEEKTO:
				synchronized (VideoPlayActivity.this) {
					// msg.obj is the boxed target position in milliseconds, set by seek.
					myVideoView.seekTo((Integer) msg.obj);
				}
				break;
			default:
				break;
			}
		};
	};

	MediaPlayer.OnSeekCompleteListener mSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
		@Override
		public void onSeekComplete(MediaPlayer mp) {
			Log.i(Constants.TAG, "onSeekComplete is implemented");
			// seek paused the player, so the tick restarts here and playOrPause takes its start
			// branch to resume.
			pageHandler.sendEmptyMessageDelayed(Key_PROGRESS_CHANGED, 1000);
			playOrPause();
			videoPlayBar.setVisibility(View.GONE);
			dismissLoadingUi();
		}
	};
	
	/**
	 * Example: 3725000 ms gives 3725 s, 62 min, 1 h; after the modulo steps, 5 s and 2 min, shown
	 * as "01:02:05".
	 */
	public void setPlayedTextView(int millisecond) {
		int second = millisecond / 1000;
		int min = second / 60;
		int hour = min / 60;
		second = second % 60;
		min = min % 60;
		videoPlayedTV.setText(String.format("%02d:%02d:%02d", hour, min,
				second));
	}

	public void play() {
		showLoadingUi();
		try {
			asynLoadData();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	private void initScreenSize() {
		Display display = getWindowManager()
				.getDefaultDisplay();
		screenHeight = display.getHeight();
		screenWidth = display.getWidth();
	}

	/**
	 * The launching intent must carry extras; Bundle.getInt gives 0 for an absent key.
	 */
	protected void asynLoadData() throws InterruptedException {
		final Intent intent = getIntent();
		final Bundle extras = intent.getExtras();
		final ReqVideoUrlBean reqVideoUrlBean = new ReqVideoUrlBean();
		
		reqVideoUrlBean.vid = extras.getInt("vid");
		reqVideoUrlBean.aid = extras.getInt("aid");
		// The network call stays off the main thread; results reach the UI only through myHandler
		// codes.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					RspVideoUrlBean rspVideoUrlBean = AlbumService
							.getVideo(reqVideoUrlBean.vid, reqVideoUrlBean.aid);
					// Only code 200 is accepted, and its v720 address becomes the play URI.
					if (rspVideoUrlBean.RESPONSECODE == 200) {
						mUri = Uri.parse(rspVideoUrlBean.v720);
					} else {
						myHandler.sendEmptyMessage(2);
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
					myHandler.sendEmptyMessage(2);
					return;
				}
				myHandler.sendEmptyMessage(1);
			}
		}).start();
	}

	/**
	 * A player error leads to the same retry dialog as a failed lookup.
	 */
	private MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {
		public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
			myHandler.sendEmptyMessage(2);
			return false;
		}
	};
	
	MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
		public void onPrepared(MediaPlayer mp) {
			// Same formatting as setPlayedTextView. The seek bar max is the duration in
			// milliseconds, so progress and seek positions use one unit.
			int second = myVideoView.getDuration() / 1000;
			int min = second / 60;
			int hour = min / 60;
			second = second % 60;
			min = min % 60;
			videoDurationTV.setText(String.format("%02d:%02d:%02d", hour,
					min, second));
			videoPlaySeekBar.setMax(myVideoView.getDuration());
			videoPlaySeekBar.setProgress(0);
			dismissLoadingUi();
			pageHandler.sendEmptyMessage(Key_PROGRESS_CHANGED);
			videoPlayBar.setVisibility(View.GONE);
			// From here onKeyDown accepts seek and volume keys.
			prepared = true;
		}
	};
	
	MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mp) {
			finish();
		}
	};
	
	private Handler myHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				playVideo();
				break;
			case 2:
				dismissLoadingUi();
				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(which == DialogInterface.BUTTON_POSITIVE) {//点击是则重新加载视频
							// The reload is posted 500 ms later as code 3, which calls play() and
							// looks up a new address.
							sendEmptyMessageDelayed(3,500);
							isMsgWithTwoBtAndLisDialogShowing = false;
						}else if(which == DialogInterface.BUTTON_NEGATIVE) {//点击取消则退出
							finish();
							isMsgWithTwoBtAndLisDialogShowing = false;
						}
					}
				};
				if(!isMsgWithTwoBtAndLisDialogShowing) {
					DialogUtil.showMsgWithTwoBtAndLisDialog(VideoPlayActivity.this, null, "提示", 
						"网络连接错误，是否重新加载？", "是", "取消", listener, true);
					isMsgWithTwoBtAndLisDialogShowing = true;
				}
				break;
			case 3:
				play();
				break;
			}
		}
	};
	
	/**
	 * The view has just been given a URI and is not playing, so playOrPause starts it.
	 */
	private void playVideo() {
		showLoadingUi();
		myVideoView.setVideoURI(mUri);
		playOrPause();
		setVideoScale(SCREEN_FULL);
	}

	/**
	 * Pausing shows the pause image and control bar and stops the tick; starting hides them and
	 * restarts the tick.
	 */
	private void playOrPause() {
		if (myVideoView.isPlaying()) {
			videoPauseImage.setVisibility(View.VISIBLE);
			pageHandler.removeMessages(Key_PROGRESS_CHANGED);
			myVideoView.pause();
			videoPlayBar.setVisibility(View.VISIBLE);
		} else {
			videoPauseImage.setVisibility(View.GONE);
			myVideoView.start();
			pageHandler.sendEmptyMessage(Key_PROGRESS_CHANGED);
			videoPlayBar.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Example for SCREEN_DEFAULT: screen 1280x720, video 640x480; 640*720 = 460800 < 1280*480 =
	 * 614400, so width becomes 720*640/480 = 960, giving 960x720.
	 */
	private void setVideoScale(int flag) {

		switch (flag) {
		case SCREEN_FULL:
			Log.d(TAG, "screenWidth: " + screenWidth + " screenHeight: "
					+ screenHeight);
			myVideoView.setVideoScale(screenWidth, screenHeight);
			myVideoView.isFullScreen = true;
			break;

		case SCREEN_DEFAULT:
			int videoWidth = myVideoView.getVideoWidth();
			int videoHeight = myVideoView.getVideoHeight();
			int mWidth = screenWidth;
			int mHeight = screenHeight;
			// While the video size is still zero the fit is skipped and the full screen size is
			// used.
			if (videoWidth > 0 && videoHeight > 0) {
				if (videoWidth * mHeight > mWidth * videoHeight) {
					mHeight = mWidth * videoHeight / videoWidth;
				} else if (videoWidth * mHeight < mWidth * videoHeight) {
					mWidth = mHeight * videoWidth / videoHeight;
				}
			}
			myVideoView.setVideoScale(mWidth, mHeight);
			myVideoView.isFullScreen = false;
			break;

		default:
			break;
		}
	}

	/**
	 * The overlay is added on first use only; later calls re-show it, and bringToFront keeps it
	 * above the video.
	 */
	public synchronized void showLoadingUi() {
		if (videoPlayPageFL.indexOfChild(loadingUi) < 0)
			videoPlayPageFL.addView(loadingUi, pbLP);
		loadingUi.bringToFront();
		loadingUi.setVisibility(View.VISIBLE);
	}

	/**
	 * Hidden, not removed, so showLoadingUi can reuse it.
	 */
	public synchronized void dismissLoadingUi() {
		if (videoPlayPageFL.indexOfChild(loadingUi) >= 0)
			loadingUi.setVisibility(View.GONE);
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
				|| keyCode == KeyEvent.KEYCODE_ENTER) {
			// Acting only on ACTION_UP makes one press toggle once, not on both down and up.
			if(event.getAction() == KeyEvent.ACTION_UP) {
				playOrPause();
			}
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		// Returning false lets the key go on to other handlers, such as onKeyDown.
		return false;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (prepared) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				// Steps of five seconds.
				seek(1000 * 5);
			}
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				seek(-1000 * 5);
			}
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
				volumSeek(true);
			}
			if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				volumSeek(false);
			}
		}
		return false;
	}

	private void volumSeek(boolean isPlus) {
		pageHandler.removeMessages(HIDE_VOLUM_BAR);
		videoVolumBar.setVisibility(View.VISIBLE);
		int max = mAudioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int volume = videoVolumSeekBar.getProgress();
		if (isPlus) {
			// The step is a twentieth of the maximum, and at least 1. Example: max 15 gives 15/20
			// = 0, so the step is 1; max 100 gives a step of 5.
			volume += max / 20 > 0 ? max / 20 : 1;
		} else {
			volume -= max / 20 > 0 ? max / 20 : 1;
		}
		if (volume > max) {
			volume = max;
		}
		if (volume < 0) {
			volume = 0;
		}
		videoVolumSeekBar.setProgress(volume);
		// Flag 0 shows no system volume panel.
		mAudioManager.setStreamVolume(
				AudioManager.STREAM_MUSIC, volume, 0);
		// The bar hides 4 s after the last press; removing HIDE_VOLUM_BAR at the start restarts
		// that timer.
		pageHandler.sendEmptyMessageDelayed(HIDE_VOLUM_BAR, 4000);
	}
	
	/**
	 * Presses within 1800 ms add up. Each one cancels the pending HANDLE_SEEKTO and starts from
	 * the seek bar, which the earlier press already moved. Example: at 60000, two right presses
	 * give 65000, then 70000, and one seekTo(70000).
	 */
	private synchronized void seek(int seek) {
		myVideoView.pause();
		pageHandler.removeMessages(Key_HIDE_CONTROLER);
		pageHandler.removeMessages(Key_PROGRESS_CHANGED);
		pageHandler.removeMessages(HANDLE_SEEKTO);
		videoPlayBar.setVisibility(View.VISIBLE);
		int position = videoPlaySeekBar.getProgress();
		Message msg = new Message();
		msg.what = HANDLE_SEEKTO;
		position += seek;
		// A target past the end is clamped to one millisecond before the duration.
		if (position > myVideoView.getDuration()) {
			position = myVideoView.getDuration() - 1;
		}
		if (position < 0) {
			position = 0;
		}
		msg.obj = position;
		// The delay gathers the presses into one seek; onSeekComplete then resumes playback and
		// hides the loading overlay.
		pageHandler.sendMessageDelayed(msg, 1800);
		showLoadingUi();
		videoPlaySeekBar.setProgress(position);
		setPlayedTextView(position);
	}
	
	@Override
	protected void onPause() {
		// Saves the position in a shared static field of Constants.
		Constants.playedTime = myVideoView.getCurrentPosition();
		if (myVideoView.isPlaying()) {
			myVideoView.pause();
			pageHandler.removeMessages(Key_PROGRESS_CHANGED);
		}
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		pageHandler.removeMessages(Key_PROGRESS_CHANGED);
		try {
			// Calling finish in onStop ends the activity once it leaves the screen.
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStop();
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (progress > 0) {
			// Reloads the saved URI and jumps back to the last recorded position.
			playVideo();
			myVideoView.seekTo(progress);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// Drops pending ticks so the progress loop does not run on after the activity is
		// destroyed.
		pageHandler.removeMessages(Key_PROGRESS_CHANGED);
		super.onDestroy();
	}
}
