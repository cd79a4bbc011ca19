/*
 * A WebView set up with JavaScript enabled, zoom disabled, a transparent background, no horizontal
 * scrollbar and a chrome client that sends page console messages to the error log, after which
 * WebviewUtil.toBestSize runs on it. Only the single-argument constructor applies this setup.
 * Views made through the attribute constructors, as when inflated from a layout, keep stock
 * settings until setDefaultSettings is called.
 */
package com.renvitro.components;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.renvitro.utils.WebviewUtil;

/**
 * 全局webview
 *  
 */
public class UIWebView extends WebView {

    public UIWebView(Context context) {
        super(context);
        //动态设置样式
        this.getSettings().setJavaScriptEnabled(true);
        this.getSettings().setBuiltInZoomControls(false);
        this.getSettings().setSupportZoom(false);
        // Colour value 0 is fully transparent, so whatever is behind the view shows through.
        this.setBackgroundColor(0);
        this.setHorizontalScrollBarEnabled(false);
        setWebChromeClient(new WebChromeClient(){  
            public boolean onConsoleMessage(ConsoleMessage cm ) {
                //这里可以打印显示js中的log信息
                Log.e("mylog", cm.message() + " -- line:" + cm.lineNumber());
                // Deferring to the default after logging keeps the platform's own handling of the
                // message.
                return super.onConsoleMessage(cm);
            }
        });

        WebviewUtil.toBestSize(context,this);
    }

    public UIWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public UIWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Repeats the constructor's setup for views built by the other two constructors; calling it
     * again just replaces the chrome client.
     */
    public void setDefaultSettings(Context context) {
        //动态设置样式
        this.getSettings().setJavaScriptEnabled(true);
        this.getSettings().setBuiltInZoomControls(false);
        this.getSettings().setSupportZoom(false);
        this.setBackgroundColor(0);
        this.setHorizontalScrollBarEnabled(false);
        setWebChromeClient(new WebChromeClient(){
            public boolean onConsoleMessage(ConsoleMessage cm ) {
                //这里可以打印显示js中的log信息
                Log.e("mylog", cm.message() + " -- line:" + cm.lineNumber());
                return super.onConsoleMessage(cm);
            }
        });

        WebviewUtil.toBestSize(context,this);
    }
}
