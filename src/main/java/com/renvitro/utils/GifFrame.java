/*
 * Pairs a frame bitmap with its delay and a nextFrame link, which starts as null.
 */
package com.renvitro.utils;

import android.graphics.Bitmap;

public class GifFrame {
	public GifFrame(Bitmap im, int del) {
	    image = im;
	    delay = del;
	}

	public Bitmap image;
	public int delay;
	public GifFrame nextFrame = null;
}
