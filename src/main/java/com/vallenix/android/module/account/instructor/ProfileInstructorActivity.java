/*
 * Sets the page title, then loads the assistant page from the web host into the web view, with the
 * channel request parameter added as a query value. The binding field is used right after
 * super.onCreate, so it has to be set by then.
 */
package com.vallenix.android.module.account.instructor;

import android.os.Bundle;
import android.webkit.WebViewClient;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.account.databinding.AccountUserDestroyAccountActivityBinding;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.viewbinding.ViewBinding;

import unnamed.ApiHosts;

/**
 * The page of the user's assistant teacher, in a web view. channel names where it was opened
 * from.
 */
@Route("/assistant/mine")
public class ProfileInstructorActivity extends BaseActivity {
    @RequestParam
    public String channel = "";

    @ViewBinding
    public AccountUserDestroyAccountActivityBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.titleBar.setTitle("我的助教");
        // A plain WebViewClient keeps link clicks loading inside this web view instead of handing
        // them to a browser.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // channel defaults to "", which gives a URL ending in "channel=". The value is added as it
        // is, with no URL encoding.
        binding.webView.loadUrl(ApiHosts.wwwHost + "/fpr/assistant/mine?channel=" + channel);
    }
}
