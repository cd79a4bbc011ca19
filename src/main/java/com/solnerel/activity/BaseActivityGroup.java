/*
 * Abstract activity group for screens that load data off the UI thread and then build their views.
 * initCurrentView and loadCurrentData run asynLoadData on a worker thread, and reLoadCurrentView
 * does the same with reLoadData. Each posts a message to handler, which calls loadView (message 1)
 * or reLoadView (message 2) on the UI thread. A NetTimeoutException is posted as NET_TIME_OUT and
 * opens a retry dialog. Child activities are hosted by tag in container, keeping one decor view
 * per tag in childViews.
 */
package com.solnerel.activity;

import android.app.ActivityGroup;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.renvitro.service.server.NetTimeoutException;
import com.renvitro.utils.DialogUtil;

import java.util.HashMap;
import java.util.Map;

abstract public class BaseActivityGroup extends ActivityGroup {
	/**
	 * Maps each tag passed to startActivity(String, Intent) to the decor view last shown for it.
	 */
	protected Map<String, View> childViews = new HashMap<String, View>();
	protected LinearLayout container;
	ProgressDialog dialog;
	public String toastText = "加载中...请稍候！";
    public int mDialogId = 10000;
	protected String currentTag;
	boolean isTheEndOfList = false;
	protected static final int NET_TIME_OUT = 102;
	protected void initBaseView(){
		// showLoadingView uses dialog without a null check, so this must run before it, as
		// initCurrentView does.
		dialog = new ProgressDialog(this);  
        dialog.setTitle("爱看动漫乐园");  
        dialog.setMessage("正在加载");  
	}
	protected void showLoadingView(){
        dialog.show();
	}
	@Override  
    protected Dialog onCreateDialog(int id) {  
        if (id == mDialogId){
        }
        return super.onCreateDialog(id);  
    } 
	protected void dismissLoadingView(){
        if(dialog!=null&&dialog.isShowing()){
        	dialog.dismiss();
        }
	}
	
	protected void loadDataCallBack(){
		dismissLoadingView();
	}
	
	protected void showToast(String text){
		Toast.makeText(this, text,
				Toast.LENGTH_LONG).show();
	}
	
	protected void showToast(){
		Toast.makeText(this, toastText,
				Toast.LENGTH_LONG).show();
	}
	
	protected void initCurrentView(){
		initBaseView();
		showLoadingView();
		new Thread(new Runnable() {
            @Override
            public void run() {
            	try {
					asynLoadData();
				} catch (NetTimeoutException e) {
					handler.sendEmptyMessage(NET_TIME_OUT);
					return;
				}
				// The 500 ms delay spaces loadView after the loading dialog appears; a timeout
				// returns early so loadView is never posted.
				handler.sendEmptyMessageDelayed(1, 500); 
            }
		}).start();
	}
	
	protected void loadCurrentData(){
		// Same flow as initCurrentView but without building or showing the loading dialog.
		new Thread(new Runnable() {
            @Override
            public void run() {
            	try {
            		asynLoadData();
            	} catch (NetTimeoutException e) {
            		handler.sendEmptyMessage(NET_TIME_OUT);
            		return;
            	}
            	handler.sendEmptyMessageDelayed(1, 500); 
            }
        }).start();
	}
	
	private Thread loadDataThread;
	protected void reLoadCurrentView(){
		// Needs dialog to exist already, which means initBaseView has run, usually through
		// initCurrentView.
		showLoadingView();
		loadDataThread = new Thread(new Runnable() {
            @Override
            public void run() {
            	try {
            		reLoadData();
            	} catch (NetTimeoutException e) {
            		handler.sendEmptyMessage(NET_TIME_OUT);
            		return;
            	}
            	// Message 2 runs reLoadView and then dismisses the dialog shown at the start of
            	// this method.
            	handler.sendEmptyMessageDelayed(2, 100); 
            }
        });
        loadDataThread.start();
	}
	
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 1://加载数据
					loadView();
				break;
				case 2:
					reLoadView();
					dismissLoadingView();
				break;
				// There is no break, so after initRegionData this case also runs the time-out
				// steps below.
				case 101:
					initRegionData();
				case NET_TIME_OUT:
					dismissLoadingView();
					DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if(which == DialogInterface.BUTTON_POSITIVE){
								// The positive button rebuilds the activity, which restarts
								// onCreate and so the whole loading flow; the negative button
								// closes it.
								recreate();
							}
							if(which == DialogInterface.BUTTON_NEGATIVE){
								finish();
							}
						}      	
			        };
			        DialogUtil.showMsgWithTwoBtAndLisDialog(BaseActivityGroup.this, null, "提示", "网络连接错误，是否重新加载？", "是", "取消", listener, true);
				break;
			}
		}
	};
	protected abstract void asynLoadData() throws NetTimeoutException;//读取网络数据放此处
	
	protected void initRegionData(){
		
	}
	
	public void loadIconMap(){
		
	}
	
	public void updateViewByNewIcon(){
		
	}
	
	protected void asynLoadDataCallBack(){//读取网络数据回掉放此处
		dismissLoadingView();
	}
	
	protected abstract void loadView();
	
	protected abstract void reLoadView();
	
	protected abstract void reLoadData() throws NetTimeoutException;
	
	protected void startActivityAni(Intent it){
		startActivity(it);
		overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	}
	
	@Override  
    public void finish() {  
       super.finish();
       overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);  
    }
		
	/**
	 * Shows the child activity for tag inside container and hides the view of the previous tag;
	 * container must be assigned before this is called.
	 */
	protected void startActivity(String tag, Intent intent) {
		if(currentTag != null){
			View currentView = childViews.get(currentTag);
			if(currentView != null)
				currentView.setVisibility(View.GONE);
		}
		currentTag = tag;
		View originView = childViews.get(tag);
		// The local activity manager may hand back the existing window for a tag, so its decor
		// view can match the one already stored.
		Window window = getLocalActivityManager().startActivity(tag, intent);
		View decorView = window.getDecorView();
		// A new decor view replaces the old one, so the old view is detached from its parent to
		// keep only one view per tag in the container.
		if (decorView != originView && originView != null && originView.getParent() != null) {
			((ViewGroup)originView.getParent()).removeView(originView);
		}
		childViews.put(tag, decorView);
		// The window could have been removed and attempting to
		// display a removed window results in a crash
		if (decorView != null) {
			decorView.setVisibility(View.VISIBLE);			
			decorView.setFocusableInTouchMode(true);
			((ViewGroup) decorView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
			//add decorView to activity
			if(decorView.getParent() == null){
				// Added only when unattached, so showing an existing tag again just makes its view
				// visible.
				container.addView(decorView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT));
			}
			decorView.requestFocus();
		}
	}
}
