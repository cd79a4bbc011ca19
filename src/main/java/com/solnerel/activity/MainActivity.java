/*
 * Start screen that records the screen size and density in Constants and shows a splash image
 * sized from the screen height. It then fetches ad info on a worker thread through
 * loadCurrentData. loadView opens the ad page when the ad has a non-empty image, otherwise the
 * recommendation page, and then closes this activity. Because asynLoadData swallows
 * NetTimeoutException, a time-out never reaches the retry dialog; it just leaves adInfo null and
 * goes straight to the recommendation page.
 */
package com.solnerel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.norlatia.service.SystemService;

import com.renvitro.service.server.NetTimeoutException;
import com.renvitro.service.server.bean.RspAdvertisementRandomBean;
import com.renvitro.utils.Constants;
import com.solnerel.util.IKanApplication;

public class MainActivity extends BaseActivityGroup {
	LinearLayout layout;
	public final static String packageName="com.solnerel.activity";
	IKanApplication app;
	ImageView imageview;
	RspAdvertisementRandomBean adInfo;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        layout = (LinearLayout)findViewById(R.id.main_layout);
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        Constants.screenHeight = d.getHeight();
        Constants.screenWidth = d.getWidth();
        DisplayMetrics metric=new DisplayMetrics();   
        d.getMetrics(metric);   
        // Only high-density screens override these two constants; any other density keeps the
        // values already set in Constants.
        if(metric.densityDpi==DisplayMetrics.DENSITY_HIGH){
        	Constants.TitleSize=20;
        	Constants.Channel_Btn_Width=237;
        }
        Log.i("Main","screenHeight:"+Constants.screenHeight+",screenWidth:"+Constants.screenWidth+",density:"+metric.densityDpi);
        ViewGroup.LayoutParams param;
        // The image is two thirds of the screen height, with width 1.4 times that: a height of 800
        // gives 533 by integer division, and 533 * 1.4 = 746.2 truncates to 746.
        int height = Constants.screenHeight*2/3;
        int width = (int) (height*1.4);
        param = new ViewGroup.LayoutParams(width, height);
        imageview = new ImageView(this);
        imageview.setImageResource(R.drawable.app_start);
        layout.addView(imageview, param);
    	app = (IKanApplication)getApplication();
    	app.initApp();
        // Uses loadCurrentData rather than initCurrentView, so no loading dialog is built or shown
        // over the splash image.
        loadCurrentData();
    	app.showDownloadDlg(this);
    }

	@Override
	protected void asynLoadData() {
		try {
			// A time-out is caught and ignored, leaving adInfo null so loadView picks the
			// recommendation page.
			adInfo = SystemService.getAdInfo();
		} catch (NetTimeoutException e) {
		}
	}

	@Override
	protected void loadView() {
		if(this.adInfo != null && this.adInfo.adImage != null && !"".equals(this.adInfo.adImage)){
			Intent intent = new Intent(this, AdPageActivity.class);
			// These extra names match what AdPageActivity reads: adImage as a CharSequence, and
			// keepTime as an int that defaults to 10 there.
			intent.putExtra("adImage", adInfo.adImage);
			intent.putExtra("keepTime", adInfo.keepTime);
			startActivity(intent);
		}else{
			startActivity(new Intent(this, RecommendPageActivity.class));
		}
		// Finishing after the start removes the splash from the back stack, so going back does not
		// return to it.
		this.finish();
	}

	@Override
	protected void reLoadData() {
		
	}

	@Override
	protected void reLoadView() {
		
	}
}
