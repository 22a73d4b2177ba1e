// Stand-in for the in-app browser of the larger program (not in this code) that VallenixRouter_sundries
// names (/browser): under the title asked for, it loads the url asked for in the first commit's
// FbWebView through its Browser, and puts on the web view each JS handler registered with
// JsMethodManager (the app's start registers the share handler, ShareWebInterface).
package com.vallenix.android.sundries.browser;

import android.os.Bundle;
import android.webkit.WebView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.common.browser.Browser;
import com.vallenix.android.module.account.databinding.AccountUserDestroyAccountActivityBinding;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.viewbinding.ViewBinding;
import com.vallenix.android.webview.JsMethodManager;

public class WebBrowseActivity extends BaseActivity {
    @RequestParam
    public String url;
    @RequestParam
    public String title;

    /** A title bar over an FbWebView (the layout that the revoke-privacy page shows its page in). */
    @ViewBinding
    public AccountUserDestroyAccountActivityBinding binding;
    public Browser browser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.titleBar.setTitle(title);
        browser = new Browser(this, binding.webView);
        for (Class<? extends JsMethodManager.JsMethodHandler> handler : JsMethodManager.jsMethodClassList) {
            try {
                handler.getConstructor(WebView.class).newInstance(binding.webView);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(handler.getName(), e);
            }
        }
        browser.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (!browser.goBack()) {
            super.onBackPressed();
        }
    }
}
