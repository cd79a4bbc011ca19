/*
 * Holds the WebView, page Handler, a plain Object, Context and page name that a plugin subclass
 * works with; it has no behavior of its own.
 */
package com.renvitro.uibaseclasses;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

public abstract class AbstrctWebViewPlugin {

	public WebView webView=null;

	public Handler pageHandler = null;

	public Object obj=null; 
	
	public Context context=null;
	public String pageName="";

	public AbstrctWebViewPlugin(WebView webView, Handler pageHandler, Object obj, Context context,String pageName) {
		super();
		this.webView = webView;
		this.pageHandler = pageHandler;
		this.obj = obj;
		this.context=context;
		this.pageName=pageName;
	}

}
