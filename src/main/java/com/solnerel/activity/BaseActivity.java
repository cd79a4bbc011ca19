/*
 * Base activity with toast helpers, a slide transition on start and finish, and hooks for
 * subclasses. initCurrentView and reLoadData start a thread whose only job is to post message 1
 * after 500 ms. The handler then calls asynLoadData on the thread that built the activity, so a
 * subclass's loading code runs there rather than on the worker thread.
 */
package com.solnerel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class BaseActivity extends Activity {
	private String titleText="列表";
	public String toastText="加载中...请稍候！";
	protected void initBackBtn(){
		
	}
	
	protected void goBack(){
		finish();
	}
	
	public void showToast(){
		Toast.makeText(this, this.toastText, Toast.LENGTH_LONG).show();
	}
	
	public void showToast(String _toastText){
		Toast.makeText(this, _toastText, Toast.LENGTH_LONG).show();
	}
	
	public void showToastShort(String _toastText){
		Toast.makeText(this, _toastText, Toast.LENGTH_SHORT).show();
	}
	
	public void showToast(String _toastText, int time){
		// time is passed straight through as the Toast duration, so it should be LENGTH_SHORT or
		// LENGTH_LONG.
		Toast.makeText(this, _toastText, time).show();
	}
	
	protected void showLoadingView(){
		
	}
	
	protected void dismissLoadingView(){
		
	}
	
	protected void initCurrentView(){
		new Thread(new Runnable() {
            @Override
            public void run() {
            	handler.sendEmptyMessageDelayed(1, 500); 
            }
		}).start();
	}
	
	protected void reLoadData(){
		showLoadingView();
		new Thread(new Runnable() {
            @Override
            public void run() {
            	handler.sendEmptyMessageDelayed(1, 500); 
            }
		}).start();
	}
	
	protected void startActivityAni(Intent it){
		startActivity(it);
		// The transition override comes right after startActivity, which is the point where it
		// takes effect for that start.
		overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	}
	
	@Override  
    public void finish() {  
		super.finish();
       // Calling the override after super.finish() makes the closing slide replace the default
       // exit animation.
       overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);  
    }
	
	/**
	 * Created while the activity is built, so messages are handled on the main thread's looper.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 1:
					asynLoadData();
				break;
			}
		}
	};
	protected void asynLoadData(){//读取网络数据放此处
		
	}
	
	protected void asynLoadDataCallBack(){//读取网络数据回掉放此处
		dismissLoadingView();
	}

	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}
}
