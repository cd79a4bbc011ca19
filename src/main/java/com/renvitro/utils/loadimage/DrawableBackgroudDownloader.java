package com.renvitro.utils.loadimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.renvitro.utils.ImageDownloadUtil;

/**
 * Shows a default image at once and the image of a URL when it has come in the background.
 * Images are kept in ImageItemCache and, when saveToSdCard is set, in the sd card's image cache.
 */
public class DrawableBackgroudDownloader {

	private final boolean saveToSdCard;
	private final int defaultResId;
	private final Context context;

	/** A download for one view. */
	private static class ViewItem extends ImageItemModel {
		ImageView view;
	}

	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			ViewItem item = (ViewItem) msg.obj;
			Drawable drawable = item.getDrawable();
			if (drawable == null) {
				return;
			}
			ImageItemCache.imageCache.put(item.getImgUrlString(), drawable);
			if (saveToSdCard && drawable instanceof BitmapDrawable) {
				try {
					ImageDownloadUtil.saveBitmap(item.getImgUrlString(), ((BitmapDrawable) drawable).getBitmap());
				} catch (Exception e) {
				}
			}
			// The view may show another URL by now (adapters reuse their views).
			if (item.getImgUrlString().equals(item.view.getTag())) {
				item.view.setImageDrawable(drawable);
			}
		}
	};

	public DrawableBackgroudDownloader(boolean saveToSdCard, int defaultResId, Context context) {
		this.saveToSdCard = saveToSdCard;
		this.defaultResId = defaultResId;
		this.context = context;
	}

	public void loadLocalImageAndDrawable(String url, ImageView view, int defaultResId) {
		view.setTag(url);
		Drawable drawable = url == null ? null : ImageItemCache.imageCache.get(url);
		if (drawable == null && url != null && saveToSdCard) {
			Bitmap bitmap = ImageDownloadUtil.getBitmapByImageUrl(url);
			if (bitmap != null) {
				drawable = new BitmapDrawable(context.getResources(), bitmap);
				ImageItemCache.imageCache.put(url, drawable);
			}
		}
		if (drawable != null) {
			view.setImageDrawable(drawable);
			return;
		}
		view.setImageResource(defaultResId != 0 ? defaultResId : this.defaultResId);
		if (url == null || url.length() == 0) {
			return;
		}
		ViewItem item = new ViewItem();
		item.setImgUrlString(url);
		item.setHandler(handler);
		item.view = view;
		// One download worker serves the whole app.
		AsyncImageLoader.startImageDownLoadThread();
		AsyncImageLoader.imageDealThead.queueAdd(item);
	}
}
