package com.vallenix.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's WebView: pages, articles and exercise briefs are shown through it.
 */
public class FbWebView extends WebView {

    public FbWebView(Context context) {
        super(context);
    }

    public FbWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FbWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
