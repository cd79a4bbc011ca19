/*
 * Classifies the current connection and stores the result in the shared netType and
 * WebClient.isCMWAP fields. Mobile connections are told apart by the APN name in the network's
 * extra info, and Wi-Fi gets its own code.
 */
package com.renvitro.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ApnUtil {

	// 1 = cmnet, 2 = cmwap, 3 = cmmm, 4 = wifi
	public static int netType;
	
	public static void initApn(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
		.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if(ni != null)
		{
			// Reset only when some network is active; with no network both isCMWAP and netType
			// keep their previous values.
			WebClient.isCMWAP = false;
			int type=ni.getType();
			if(type==ConnectivityManager.TYPE_MOBILE)
			{
				NetworkInfo mobNetInfo = cm.getActiveNetworkInfo();
				NetworkInfo[]mobNetInfoArray =  cm.getAllNetworkInfo();
				for(NetworkInfo i : mobNetInfoArray)
				{
					Log.i("net type", " mobNetInfoArray mobNet=" + i.getExtraInfo()
							+ " ----------------------------------- ");
				}
				String mobNet =mobNetInfo.getExtraInfo();
				Log.i("net type", " mobNet=" + mobNet
						+ " ----------------------------------- ");
				// Comparing from the constant side lets a null extra info fall through. An unknown
				// APN leaves netType as it was, which is 0 before any match.
				if ("cmwap".equals(mobNet))
				{
					netType = 2;
					WebClient.isCMWAP = true;
				}
				else if ("cmnet".equals(mobNet)){
					
					netType = 1;
				}
				else if ("cmmm".equals(mobNet)){
					
					netType = 3;
				}
			}else if(type==ConnectivityManager.TYPE_WIFI)
			{
				netType = 4;
				Log.i("mobNet", " -- wifi connection");					
			}
		}else
		{
			Log.i("mobNet", " -- no connection");	
		}
	}
	
}
