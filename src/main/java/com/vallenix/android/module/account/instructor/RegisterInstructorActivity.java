/*
 * Like the assistant page activity, but this one titles the page for filling in assistant
 * information and loads the info path. The channel request parameter is added to the query the
 * same way. The web view runs JavaScript, and its links stay inside it.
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
 * The page where the user fills in what the assistant teacher needs to know, in a web view.
 */
@Route("/assistantInfo")
public class RegisterInstructorActivity extends BaseActivity {
    @RequestParam
    public String channel = "";

    @ViewBinding
    public AccountUserDestroyAccountActivityBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.titleBar.setTitle("完善助教信息");
        // Without a WebViewClient, link clicks would open outside the app; the default one keeps
        // them in this view.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // An empty channel still adds the key with no value; the text is put in as it is,
        // unencoded.
        binding.webView.loadUrl(ApiHosts.wwwHost + "/fpr/assistant/info?channel=" + channel);
    }
}
