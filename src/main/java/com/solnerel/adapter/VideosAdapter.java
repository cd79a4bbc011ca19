/*
 * Feeds a list-type view with one fixed-size cell per video bean. getView inflates the layout id
 * given at construction and caches the icon and title views in a ViewHolder kept as the view's
 * tag. It sets the title and asks the shared downloader for the snapshot, with the default video
 * icon as fallback. It also gives every cell a size of 198 by 156 pixels.
 */
package com.solnerel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvitro.bean.VideoInfo;
import com.renvitro.utils.Constants;
import com.renvitro.utils.loadimage.DrawableBackgroudDownloader;
import com.solnerel.activity.R;

import java.util.ArrayList;
import java.util.List;

public class VideosAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List videos = new ArrayList();
	private int viewResourceId;
	static class ViewHolder
	{
		ImageView icon;
		TextView name;
	}
	ViewHolder holder;
	DrawableBackgroudDownloader dbd=null;
	private Context context;
	int width ;
	int height ;
	int n;
	
	public VideosAdapter(final Context context, final int textViewResourceId,List<VideoInfo> objects) {
		this.context=context;
		mInflater = LayoutInflater.from(context);
		viewResourceId = textViewResourceId;
		videos=objects;
		dbd = new DrawableBackgroudDownloader(false, R.drawable.default_video_icon,this.context);
		// n is 4 when the screen width constant is at most 1024, otherwise 5.
		if (Constants.screenWidth <= 1024) {
			n = 4;
		} else {
			n = 5;
		}
		width = 198;
		height = 156;
	}


	/**
	 * Swaps only the list reference; call notifyDataSetChanged afterwards so the view rebinds its
	 * cells.
	 */
	public void setArray( List<VideoInfo> objects)
	{
		this.videos=objects;
	}
	
	
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(viewResourceId, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView
					.findViewById(R.id.video_item_icon);
			holder.name = (TextView) convertView
					.findViewById(R.id.video_item_title);
			holder.name.setTextSize(Constants.ContentSize);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		VideoInfo video=(VideoInfo) videos.get(position);
		holder.name.setText(video.name);
		// A cell gets a new snapshot request only while its icon has no drawing cache.
		if(holder.icon.getDrawingCache()==null){
			dbd.loadLocalImageAndDrawable(video.snapshot, holder.icon, R.drawable.default_video_icon);
		}
		// A cell inflated without a parent carries no size from its XML root, so this sets the
		// fixed width and height on every bind, recycled cells included.
		convertView.setLayoutParams(new AbsListView.LayoutParams(width, height));
		return convertView;
	}

	public int getCount() {
		return videos.size();
	}

	/**
	 * Returns the position, not the bean, so getItem(2) is 2.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

}
