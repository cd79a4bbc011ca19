/*
 * Wraps a PopupWindow built around a given view and shows or hides it by resizing it through
 * update(), recording the result in isPopupWindowShow; the stored x and y are the default position
 * for the two-argument show.
 */
package com.renvitro.components;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public class MyPopupWindow {
	
	public int x=0;
	public int y=0;
	public boolean isPopupWindowShow=false;
	public PopupWindow basePopupWindow;
	protected Context context;
	public MyPopupWindow(View  view,Context context){
		basePopupWindow = new PopupWindow(view);
		this.context = context;
	} 
	
	public void showPopupWindow(int x, int y, int width, int height){
		try{
			this.basePopupWindow.update( x, y, width, height); // 打开
			this.isPopupWindowShow = true;
		}catch(Exception e){
		}   
	}
	public void showPopupWindow(int width, int height){
		showPopupWindow(this.x, this.y, width, height);
	}
	public void showPopupQuestionWindow(int x, int y){
		// Centres a 556 by 308 box in an area of the given width and height; for 1280 by 720 the
		// origin becomes (362, 206).
		x = (x-556)/2;
		y = (y-308)/2; 
		showPopupWindow(x, y, 556, 308);
	}
	public void hidePopupWindow(){
		try{
			if (this.basePopupWindow.isShowing()){
				this.basePopupWindow.update(0, 0, 0, 0);// 关闭 
				this.isPopupWindowShow = false;
			}
		}catch(Exception e){      
		}
	}
}
