package com.renvitro.utils;

import android.content.Context;
import android.widget.Toast;

public class CommonUtil {

	public static void showToast(Context context,String show,boolean isLongShow){
		int showTime=0;
		showTime=(isLongShow?1:0);
		Toast.makeText(context, show, showTime).show();
	}
}
