/*
 * A vertical, centred layout that shows an indeterminate progress spinner above a notice text in
 * white at size 16. Its background and spinner drawables come from resource IDs passed to the
 * constructor.
 */
package com.renvitro.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingUi extends LinearLayout{

	TextView noticeTV;

	/**
	 * Adds no children and leaves noticeTV null; only the four-argument constructor creates it.
	 */
	public LoadingUi(Context context) {
		super(context);
	}
	public LoadingUi(Context context,String notice,int loading_Drawable_Id,int progerssbar_bg_id){
		super(context);

		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		setBackgroundResource(loading_Drawable_Id);


		ProgressBar pb=new ProgressBar(context);
		LayoutParams lp=new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		pb.setLayoutParams(lp);
		// The spinner's drawable comes from progerssbar_bg_id, while loading_Drawable_Id is the
		// background of the whole layout.
		pb.setIndeterminateDrawable(context.getResources().getDrawable(progerssbar_bg_id));
		// One wrap-content params object is shared by this layout, the spinner and the text.
		setLayoutParams(lp);
		addView(pb);

		noticeTV=new TextView(context);
		noticeTV.setText(notice);
		noticeTV.setTextColor(Color.WHITE);
		noticeTV.setTextSize(16f);
		noticeTV.setLayoutParams(lp);
		addView(noticeTV);

	}

	public void setTextCloor(int color){
		noticeTV.setTextColor(color);
	}
}
