/*
 * Shows a toast with the given text, long when isLongShow is true and short otherwise.
 */
package com.renvitro.utils;

import android.content.Context;
import android.widget.Toast;

public class CommonUtil {

	public static void showToast(Context context,String show,boolean isLongShow){
		int showTime=(isLongShow?Toast.LENGTH_LONG:Toast.LENGTH_SHORT);
		Toast.makeText(context, show, showTime).show();
	}
}
