/*
 * Loads this app's account-closing page into the web view. The back key walks back through the web
 * view's history before it leaves the page.
 */
package com.vallenix.android.module.account.user;

import android.os.Bundle;
import android.webkit.WebViewClient;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.module.account.databinding.AccountUserDestroyAccountActivityBinding;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.viewbinding.ViewBinding;

import unnamed.ApiHosts;

/**
 * The account center's page for closing the account, in a web view.
 */
@Route("/account/destroy")
public class DestroyAccountWebActivity extends BaseActivity {
    /**
     * Built once, when the class is first loaded, so the host and app name are read at that
     * moment; later changes to them are not seen.
     */
    public static final String DESTROY_URL = ApiHosts.wwwHost + "/fpr/acc-center/destroy?app=" + FbAppConfig.getInstance().getAppName();

    @ViewBinding
    public AccountUserDestroyAccountActivityBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.titleBar.setTitle("注销账号");
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.loadUrl(DESTROY_URL);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages opened inside the web view. Only on the first page does
        // it close the activity.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
