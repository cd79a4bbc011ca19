package com.renvitro.myinterface;

import android.os.Handler;
import android.webkit.WebView;

/**
 * add a webview ajax Plugin interface type
 */
public interface WebViewPluginInterface {
	/**
	 * init the ajax object
	 * @param webview
	 * @param handler use to process the callback message
	 * @param ajaxParam the ajax param
	 */
	public void init(WebView webview,Handler handler,Object ajaxParam);
}
