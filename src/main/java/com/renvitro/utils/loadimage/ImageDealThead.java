/*
 * A worker that owns a queue of image requests. run loops forever: it loads the head item's
 * drawable and posts the item to that item's Handler, and sleeps 500 ms between checks when the
 * queue is empty. Vector synchronizes each call, so queueAdd and removeAllElements can run from
 * other threads while the loop is active.
 */
package com.renvitro.utils.loadimage;

import android.graphics.drawable.Drawable;
import android.os.Message;

import com.renvitro.utils.WebClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class ImageDealThead implements Runnable {
	private Vector<ImageItemModel> imageQueue = new Vector<ImageItemModel>();
	private Thread thread = new Thread(this);
	private int imgCount = 0;
	
	public void queueAdd(ImageItemModel queue) {
		imageQueue.addElement(queue);	
		imgCount++;
	}
	
	public void startThead(){
		if (!thread.isAlive()){
			thread.start();
		};
	}
	
	public void run() {
		while (true) {
			if (imageQueue.size() > 0) {
				ImageItemModel imageItem = null;
				try {
					// The item stays at the head of the queue while it downloads, so later items
					// wait behind it one at a time.
					imageItem = imageQueue.firstElement();
					imageItem.setDrawable(loadImageFromUrl(imageItem.getImgUrlString()));
					Message message = imageItem.getHandler().obtainMessage(
							0, imageItem);
					imageItem.getHandler().sendMessage(message);
				}
				catch (Exception ex)
				{
					// Any exception, such as a null handler, is printed, and the item is still
					// removed below.
					ex.printStackTrace();
				}
				// Removes this item itself: a cleared queue may hold a new request at its head.
				imageQueue.removeElement(imageItem);
			} else {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public Drawable loadImageFromUrl(String url) {

		Drawable d = null;
		// An empty URL returns null without a request. A null URL throws NullPointerException at
		// the first equals call.
		if ((!url.equals(""))&&(!url.equals(null))) {
		  InputStream i = null;
          try {
			// An IOException leaves the stream null, so the result is a null drawable.
			i = WebClient.getImageString(url,600000);
		} catch (IOException e) {
			e.printStackTrace();
		}
          if (i != null) {
            // createFromStream returns null when the data cannot be decoded as an image.
            d = Drawable.createFromStream(i, "src"); 
        }
		}
		return d;
	}

	/**
	 * Returns false only when clearing the queue throws. Nothing else can make it fail.
	 */
	public Boolean removeAllElements(){	
	    Boolean isSuccess=true;
		try
		{
		imageQueue.removeAllElements();
		}
		catch (Exception e) {
			isSuccess=false;
		}
		return isSuccess;
	}	
}
