/*
 * Extends VideoView so that a caller can force the measured size and hear about video size changes
 * and completed seeks. Each constructor installs the internal preparedListener on the superclass,
 * while the overridden setOnPreparedListener only stores the caller's listener. When the player is
 * prepared, preparedListener records the video size, attaches the seek and size-change listeners
 * to the MediaPlayer, and then calls the caller's listener last. Because the seek listener is read
 * at that moment, setMySeekCompleteListener must be called before preparation to take effect.
 * setVideoScale stores a size that onMeasure uses in place of the normal measurement.
 */
package com.renvitro.components;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that can be scaled to a given size and that hands the player's size changes and
 * finished seeks to its listeners.
 */
public class MyVideoView extends VideoView {

	public interface MySizeChangeLinstener {
		void doMyThings();
	}

	public boolean isFullScreen;
	private int videoWidth;
	private int videoHeight;
	private int scaleWidth;
	private int scaleHeight;
	private MySizeChangeLinstener mySizeChangeLinstener;
	private MediaPlayer.OnSeekCompleteListener mySeekCompleteListener;
	private MediaPlayer.OnPreparedListener onPreparedListener;

	private final MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
		@Override
		public void onPrepared(MediaPlayer mp) {
			videoWidth = mp.getVideoWidth();
			videoHeight = mp.getVideoHeight();
			mp.setOnSeekCompleteListener(mySeekCompleteListener);
			mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
				@Override
				public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
					videoWidth = width;
					videoHeight = height;
					if (mySizeChangeLinstener != null) {
						mySizeChangeLinstener.doMyThings();
					}
				}
			});
			if (onPreparedListener != null) {
				onPreparedListener.onPrepared(mp);
			}
		}
	};

	public MyVideoView(Context context) {
		super(context);
		// Goes through super so that the wrapper, not the caller's listener, is what the player
		// calls.
		super.setOnPreparedListener(preparedListener);
	}

	public MyVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnPreparedListener(preparedListener);
	}

	public MyVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		super.setOnPreparedListener(preparedListener);
	}

	@Override
	public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
		onPreparedListener = listener;
	}

	public void setMySizeChangeLinstener(MySizeChangeLinstener listener) {
		mySizeChangeLinstener = listener;
	}

	public void setMySeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
		mySeekCompleteListener = listener;
	}

	public int getVideoWidth() {
		return videoWidth;
	}

	public int getVideoHeight() {
		return videoHeight;
	}

	/** Shows the video at this size from the next layout on. */
	public void setVideoScale(int width, int height) {
		scaleWidth = width;
		scaleHeight = height;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Both sizes must be positive; until setVideoScale is given such a pair, the view measures
		// as a plain VideoView.
		if (scaleWidth > 0 && scaleHeight > 0) {
			setMeasuredDimension(scaleWidth, scaleHeight);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
