/*
 * Holds the single process-wide map from URL to drawable that the loader classes share. A null
 * value means the load is pending or has failed.
 */
package com.renvitro.utils.loadimage;

import android.graphics.drawable.Drawable;

import java.util.HashMap;

public class ImageItemCache { 
	/**
	 * String代表图像的url，Drawable代表下载下来的图像对象
	 */
	public static HashMap<String, Drawable> imageCache = new HashMap<String, Drawable>();
	
}
