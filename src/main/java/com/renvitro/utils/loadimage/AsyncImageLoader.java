/*
 * Loads images by URL into the shared ImageItemCache map, either in the background through one
 * static ImageDealThead or synchronously. A key mapped to null marks a URL that has been queued or
 * has failed, so repeated requests do not queue it twice. Each queued ImageItemModel carries a
 * Handler. The worker sends the item back through that Handler, which stores the drawable and sets
 * the view. startImageDownLoadThread must run first: without a worker, the queueing methods still
 * insert the null marker, so the URL is never fetched until removeAllElements runs. Writes to the
 * cache synchronize on lockObject.
 */
package com.renvitro.utils.loadimage;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ListView;

public class AsyncImageLoader {
	public static ImageDealThead imageDealThead=null;
	public static Object lockObject = new Object();
	
	/**
	 * Double-checked creation under lockObject, so only one worker is made. startThead starts it
	 * only when it is not yet alive.
	 */
	public static void startImageDownLoadThread(){
		if (imageDealThead==null){
			synchronized(lockObject){
				if (imageDealThead==null){
					imageDealThead =new ImageDealThead();
				}
				
			}
		}
		imageDealThead.startThead() ;
	}
	
	public static Drawable getImageToAsyncDownload(final String url,
			final int rowIndex, final ListView listView,
			final ImageView listImageView) {
		// The tag joins URL and row, so "a.png" at row 3 gives "a.png3". The handler looks the
		// view up by that same tag. If the row has since been reused for another URL, the lookup
		// returns null and only the cache is updated.
		listImageView.setTag(url + rowIndex);
		if (!ImageItemCache.imageCache.containsKey(url)) {

			// 当图像不在缓存中时，运行线程下载图像，并且把图像加入到缓存中
			final Handler handler = new Handler() {
				public void handleMessage(Message message) {
					ImageItemModel tempImageItem = (ImageItemModel) message.obj;
					ImageView listImageViewTemp = (ImageView) listView
							.findViewWithTag(tempImageItem.getImgUrlString()
									+ tempImageItem.getRowIndex());

					// When the download fails, the null placeholder stays in the cache, so the URL
					// is not requested again until removeAllElements clears it.
					if (tempImageItem.getDrawable() != null) {
						synchronized (lockObject) {
							if (ImageItemCache.imageCache
									.containsKey(tempImageItem
											.getImgUrlString())) {
								ImageItemCache.imageCache
										.remove(tempImageItem
												.getImgUrlString());					
							}
							ImageItemCache.imageCache.put(tempImageItem.getImgUrlString(),
									tempImageItem.getDrawable());
						}
						if (listImageViewTemp != null) {
							listImageViewTemp.setImageDrawable(tempImageItem
									.getDrawable());
						}
					}
				}
			};
			ImageItemModel imageItem = new ImageItemModel();
			imageItem.setHandler(handler);
			imageItem.setImgUrlString(url);
			imageItem.setRowIndex(rowIndex);
			if (!ImageItemCache.imageCache.containsKey(imageItem
					.getImgUrlString())) {
				synchronized (lockObject) {
					if (!ImageItemCache.imageCache.containsKey(imageItem
							.getImgUrlString())&&!"".equals(imageItem
							.getImgUrlString())) {
						ImageItemCache.imageCache.put(
								imageItem.getImgUrlString(), null);						
						if (imageDealThead!=null)
							imageDealThead.queueAdd(imageItem);
					}
				}

			}
		}
		// Returns the cached drawable, or null when the image is still pending, has failed, or the
		// URL is empty.
		return ImageItemCache.imageCache.get(url);
	}
	
	/**
	 * Clears the queue and the null cache entries, so those urls are requested again.
	 */
	public static Boolean removeAllElements(){		
		synchronized (lockObject) {
			ImageItemCache.imageCache.values().removeAll(java.util.Collections.singleton(null));
		}
		if (imageDealThead!=null)
			return imageDealThead.removeAllElements();
		return false;
	}

	/**
	 * Uses the same queueing as the list variant but with the caller's handler. rowIndex keeps its
	 * default of 0.
	 */
	public static Drawable downLoadImage(final String url, final Handler handler)
	{
		if (!ImageItemCache.imageCache.containsKey(url)) {
			synchronized (lockObject) {

					ImageItemModel imageItem = new ImageItemModel();
					imageItem.setHandler(handler);
					imageItem.setImgUrlString(url);
					if (!ImageItemCache.imageCache.containsKey(imageItem
							.getImgUrlString())
							&&!"".equals(imageItem.getImgUrlString())) {
						ImageItemCache.imageCache.put(
								imageItem.getImgUrlString(), null);						
						if (imageDealThead!=null)
							imageDealThead.queueAdd(imageItem);
					}
				}
		}
		return ImageItemCache.imageCache.get(url);
	}

	
	public static void downLoadImage(final String url,final ImageView imageView)
	{
		// This callback stores the result even when it is null, which replaces the placeholder
		// with another null.
		final Handler handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				ImageItemModel tempImageItem = (ImageItemModel) msg.obj;
				synchronized (lockObject) {
					if (ImageItemCache.imageCache.containsKey(tempImageItem
							.getImgUrlString())) {
						ImageItemCache.imageCache.remove(tempImageItem
								.getImgUrlString());
					}
					ImageItemCache.imageCache.put(tempImageItem.getImgUrlString(),
							tempImageItem.getDrawable());
				}
				if (tempImageItem.getDrawable() != null&&imageView!=null) {
					imageView.setImageDrawable(tempImageItem.getDrawable());
				}
				return true;
			}
		});
		
		// A cache hit is shown at once. Otherwise the view is filled later by the callback above.
		Drawable drawable = downLoadImage(url, handler);
		if (drawable!=null)
			imageView.setImageDrawable(drawable);
	}
	
	/**
	 * Downloads on the calling thread while holding lockObject, so every other cache writer waits
	 * until it finishes. It needs imageDealThead to be non-null, and it caches null on failure.
	 */
	public static Drawable downLoadImage(final String url) {
		
		if (!ImageItemCache.imageCache.containsKey(url)) {
			synchronized (lockObject) {
				if (!ImageItemCache.imageCache.containsKey(url)
						&&!"".equals(url)) {					
					Drawable drawable = imageDealThead.loadImageFromUrl(url);
					ImageItemCache.imageCache.put(url, drawable);
					return drawable;
				}
				else
				{
					return ImageItemCache.imageCache.get(url);
				}

			}
		}
		else
		{
			return ImageItemCache.imageCache.get(url);
		}
	}
	
}
