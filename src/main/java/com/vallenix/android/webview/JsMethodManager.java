/*
 * Holds a static, duplicate-free registry of handler classes and an abstract base whose
 * constructor binds each handler instance to a WebView as a JavaScript interface.
 */
package com.vallenix.android.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityFinder;

public class JsMethodManager {

    public static List<Class<? extends JsMethodHandler>> jsMethodClassList = new ArrayList<>();

    /**
     * Adding an already listed class does nothing, so each class appears once.
     */
    public static void registerJsMethod(Class<? extends JsMethodHandler> cls) {
        if (!jsMethodClassList.contains(cls)) {
            jsMethodClassList.add(cls);
        }
    }

    public static void unregisterJsMethod(Class<? extends JsMethodHandler> cls) {
        jsMethodClassList.remove(cls);
    }

    public static abstract class JsMethodHandler {
        public Activity activity;
        public WebView webView;

        public abstract String getJsClassName();

        // Registers this handler on the WebView under the name from getJsClassName().
        @SuppressLint({"JavascriptInterface"})
        public JsMethodHandler(WebView webView) {
            this.webView = webView;
            this.activity = ActivityFinder.getActivity(webView.getContext());
            // getJsClassName runs before subclass fields are initialised, so it must not depend on
            // them.
            webView.addJavascriptInterface(this, getJsClassName());
        }
    }

}
