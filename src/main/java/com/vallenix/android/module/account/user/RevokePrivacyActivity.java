/*
 * Hosts a web page for withdrawing consent to the privacy policy and exposes a JavaScript bridge
 * that the page calls to do the revocation. onCreate sets up the title bar, then the web view; the
 * page's own title replaces the default title whenever it is non-empty. Back navigation steps
 * through the web view's history before leaving the screen, and a "login.page.started" broadcast
 * closes it. JsAccount.revokePrivacy shows a progress dialog on the UI thread, sends the revoke
 * request on an IO thread, and clears the stored agreement in the observer's onFinish.
 */
package com.vallenix.android.module.account.user;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.common.browser.Browser;
import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.module.account.databinding.AccountUserDestroyAccountActivityBinding;
import com.vallenix.android.module.account.privacy.PrivacyManager;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.viewbinding.ViewBinding;

import unnamed.ApiHosts;
import unnamed.BroadcastRegistration;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.PrivacyService;
import unnamed.StringUtils;
import io.reactivex.schedulers.Schedulers;
import android.webkit.WebChromeClient;

@Route("/account/revoke/privacy")
public class RevokePrivacyActivity extends BaseActivity {

    /**
     * Built once, when the class is initialised, from the web host and the configured app name
     * added as the app query parameter.
     */
    public static final String REVOKE_URL = ApiHosts.wwwHost + "/fpr/acc-center/revoke?app=" + FbAppConfig.getInstance().getAppName();

    @ViewBinding
    public AccountUserDestroyAccountActivityBinding binding;
    public Browser browser;

    @Override
    public BroadcastRegistration createBroadcastRegistration() {
        // Registers the action so onBroadcast below receives it.
        return super.createBroadcastRegistration()
                .addAction("login.page.started", this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initWebView();
    }

    public final void initTitleBar() {
        // Both the left button and back go through onBackPressed, so both follow the web history
        // first.
        binding.titleBar.setListener(new TitleBar.Listener() {
            @Override
            public void onLeftClick() {
                RevokePrivacyActivity.this.onBackPressed();
            }

            @Override
            public boolean onBackClick() {
                RevokePrivacyActivity.this.onBackPressed();
                return true;
            }
        });
        binding.titleBar.setTitle("撤回同意隐私协议");
    }

    public final void initWebView() {
        browser = new Browser(this, binding.webView);
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null or empty page title falls back to the same default title set in
                // initTitleBar.
                binding.titleBar.setTitle(!StringUtils.isNotEmpty(title) ? "撤回同意隐私协议" : title);
            }
        });
        // The bridge is added before loadUrl because a WebView exposes injected objects only to
        // pages loaded after the call.
        new JsAccount(binding.webView, this).addJsInterface();
        browser.loadUrl(REVOKE_URL);
    }

    @Override
    public void onBackPressed() {
        // Steps back one page in the web history when there is one, and leaves the screen only
        // from the first page.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBroadcast(Intent intent) {
        // Closes this screen when that action arrives, then still passes the intent to the base
        // handler.
        if ("login.page.started".equals(intent.getAction())) {
            finish();
        }
        super.onBroadcast(intent);
    }


    /**
     * Object that page scripts reach under the name "hybridAccount". It holds the web view and the
     * activity used for the progress dialog.
     */
    public static class JsAccount {

        public final WebView webView;
        public final BaseActivity activity;

        public JsAccount(WebView webView, BaseActivity activity) {
            this.webView = webView;
            this.activity = activity;
        }

        public void addJsInterface() {
            webView.addJavascriptInterface(this, "hybridAccount");
        }

        /**
         * WebView calls bridge methods on a background thread, so the dialog is posted to the
         * view's UI thread rather than shown directly.
         */
        @JavascriptInterface
        public void revokePrivacy() {
            webView.post(this::showConfirmDialog);

            // The request is subscribed on an IO thread and observed on the main thread, so the
            // observer callbacks run on the UI thread.
            PrivacyService.getApi()
                    .requestRevoke(false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRspObserver<Boolean>() {
                        @Override
                        public void onSuccess(@NonNull Boolean aBoolean) {
                        }

                        @Override
                        public void onFinish() {
                            // Clearing the agreement is done in onFinish, with nothing done in
                            // onSuccess.
                            PrivacyManager.clearAgreement();
                        }
                    });
        }

        private void showConfirmDialog() {
            activity.getDialogManager().showProgress(activity, "");
        }
    }
}
