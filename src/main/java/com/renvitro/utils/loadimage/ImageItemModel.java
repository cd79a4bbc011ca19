/*
 * Carries one image request between the loader and the worker thread: the URL and row index go in,
 * and the loaded drawable comes out.
 */
package com.renvitro.utils.loadimage;

import android.graphics.drawable.Drawable;
import android.os.Handler;

public class ImageItemModel {
	private int rowIndex;/*行*/
	/**
	 * The Handler that receives this item back as the message obj, with what set to 0. The worker
	 * uses it without checking for null.
	 */
	private Handler handler;
	private String imgUrlString;/*图片url*/
	private Drawable drawable;/*图片*/


	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public String getImgUrlString() {
		return imgUrlString;
	}

	public void setImgUrlString(String imgUrlString) {
		this.imgUrlString = imgUrlString;
	}

	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	public Drawable getDrawable() {
		return drawable;
	}

}
