/*
 * Sets the web view's default zoom from the screen density. Low-density screens get CLOSE and
 * high-density screens get FAR; medium and any other density get MEDIUM. Each choice is logged.
 */
package com.renvitro.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebSettings.ZoomDensity;

import com.renvitro.components.UIWebView;

public class WebviewUtil {

	public static void toBestSize(Context context ,UIWebView view){
		WebSettings settings = view.getSettings();
		 /* 取得分辨率 */
        DisplayMetrics dm = new DisplayMetrics();
        // Density comes from the default display's metrics, which are read through the context's
        // window service.
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        switch (dm.densityDpi) {
			case DisplayMetrics.DENSITY_LOW:// 120 dpi device
				settings.setDefaultZoom(ZoomDensity.CLOSE);
				Log.i("WebviewUtil","ZoomDensity.CLOSE");
				break;
			case DisplayMetrics.DENSITY_MEDIUM:// 160 dpi device
				settings.setDefaultZoom(ZoomDensity.MEDIUM);
				Log.i("WebviewUtil","ZoomDensity.MEDIUM");
				break;
			case DisplayMetrics.DENSITY_HIGH:// 240 dpi device
				settings.setDefaultZoom(ZoomDensity.FAR);
				Log.i("WebviewUtil","ZoomDensity.FAR");
				break;
			// Densities outside the three listed, such as extra-high, fall back to MEDIUM.
			default:
				settings.setDefaultZoom(ZoomDensity.MEDIUM);
				Log.i("WebviewUtil","ZoomDensity.MEDIUM");
				break;
        }
	}

}
