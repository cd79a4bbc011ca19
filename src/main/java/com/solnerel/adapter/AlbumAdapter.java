/*
 * Feeds a list-type view with one cell per album bean. The caller supplies the cell layout id and
 * the list. getView inflates that layout once per recycled cell and caches its child views in a
 * ViewHolder stored as the view's tag. It then writes the album name and hands the snapshot to the
 * shared downloader, with the default album icon as fallback.
 */
package com.solnerel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvitro.bean.AlbumInfoBean;
import com.renvitro.utils.Constants;
import com.renvitro.utils.loadimage.DrawableBackgroudDownloader;
import com.solnerel.activity.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter  extends BaseAdapter {

	private LayoutInflater mInflater;
	private List albums = new ArrayList();
	private int viewResourceId;
	DrawableBackgroudDownloader dbd=null;
	private Context context;
	/**
	 * Child views are looked up once per inflated cell, then reused through the view tag when the
	 * cell is recycled.
	 */
	static class ViewHolder
	{
		ImageView icon;
		TextView name;
		ImageView ablumHotFlag;
	}
	ViewHolder holder;
		
	public AlbumAdapter(final Context context, final int textViewResourceId,List<AlbumInfoBean> objects) {
		this.context=context;
		mInflater = LayoutInflater.from(context);
		viewResourceId = textViewResourceId;
		albums=objects;
		// One downloader serves every cell and is built with the default album icon.
		dbd = new DrawableBackgroudDownloader(false, R.drawable.default_album_icon,context);
	}

	/**
	 * Replaces only the list reference; the view shows the new items after the caller calls
	 * notifyDataSetChanged.
	 */
	public void setArray( List<AlbumInfoBean> objects)
	{
		this.albums=objects;
	}
	
	
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(viewResourceId, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView
					.findViewById(R.id.album_item_icon);
			holder.ablumHotFlag = (ImageView) convertView
					.findViewById(R.id.album_hot_flag);
			holder.name = (TextView) convertView
					.findViewById(R.id.album_item_title);
			holder.name.setTextSize(Constants.ContentSize);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AlbumInfoBean album=(AlbumInfoBean) albums.get(position);
		holder.name.setText(album.name);
		// The snapshot is requested only when the icon has no drawing cache.
		if(holder.icon.getDrawingCache()==null){
			dbd.loadLocalImageAndDrawable(album.snapshot, holder.icon, R.drawable.default_album_icon);
		}
		return convertView;
	}

	public int getCount() {
		return albums.size();
	}

	/**
	 * Returns the position itself, so getItem(3) yields 3 rather than the bean.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

}
