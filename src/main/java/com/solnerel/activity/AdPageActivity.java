/*
 * Ad page that downloads one image from the URL given in its intent and shows it. After keepTime
 * seconds it opens the recommendation page. The base class's initCurrentView runs asynLoadData on
 * a worker thread, then posts loadView back to the UI thread.
 */
package com.solnerel.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.solnerel.util.GetRemoteContent;

import java.util.Timer;
import java.util.TimerTask;

public class AdPageActivity extends BaseActivityGroup{
	ImageView adImage;
	int keepTime;
	String adImageUrl;
	Bitmap image;
	Timer timer;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_page);
        adImage = (ImageView) this.findViewById(R.id.ad_image);
        Intent intent = getIntent();
        // A missing extra falls back to 10 seconds.
        keepTime = intent.getIntExtra("keepTime" , 10);
        adImageUrl= (String) intent.getCharSequenceExtra("adImage");
        super.initCurrentView();
    }
	@Override
	protected void asynLoadData() {//读取网络数据放此处
		// Runs on the worker thread started by the base class, so the network fetch and the decode
		// stay off the UI thread.
		byte[] data = GetRemoteContent.getByteByUrl(adImageUrl);
		image = BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	@Override
	protected void loadView() {
		// Called on the UI thread once asynLoadData has returned, so image is already set here.
		adImage.setImageBitmap(image);
		final Intent it = new Intent(this, RecommendPageActivity.class);
		timer = new Timer();      
		TimerTask task = new TimerTask(){      
		public void run() {
		  startActivity(it);
		  timer.cancel();
		}      
		};     
		// Converts seconds to milliseconds, so a keepTime of 10 gives 10000 ms. The task then runs
		// on the Timer's own thread, which ends after it, or when this page is destroyed first.
		timer.schedule(task, keepTime * 1000);  
	}

	@Override
	protected void onDestroy() {
		// Cancelling here stops a pending task, so leaving the page early does not launch the
		// recommendation page.
		if (timer != null) timer.cancel();
		super.onDestroy();
	}

	
	@Override
	protected void reLoadData() {
		
	}

	@Override
	protected void reLoadView() {
		
	}

}
