/*
 * Handles an incoming deep link: onCreate reads the intent's data URL, checks it against two URL
 * matchers, reports push clicks and hands the URL to Router. Each early failure (no intent, empty
 * URL, unsupported URL) logs an "open failed" stat, starts WelcomeActivity and finishes at once.
 * After routing, a failed open also falls back to the welcome page. The result is logged, and the
 * activity finishes 100 ms later through a delayed post on the content view.
 */
package com.dalrovel.android.shouna.entry;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.vallenix.android.base.activity.BaseActivity;
import com.dalrovel.android.shouna.welcome.WelcomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiHosts;
import unnamed.StatLogger;
import unnamed.StringUtils;
import unnamed.Router;
import com.vallenix.android.common.TinkerManager;
import unnamed.AccountManager;
import unnamed.PushLogger;
import unnamed.PushReporter;

public class EntryActivity extends BaseActivity {
    private void closeActivity() {
        finish();
    }

    /**
     * A single test on a parsed URI; isSupportedUrl accepts a URL when any implementation returns
     * true.
     */
    public interface UrlMatcher {
        boolean matches(Uri uri);
    }

    /**
     * Accepts any non-empty path other than "/browser", unless it contains "/account" or "/login".
     * This is a substring test, so "/x/login-help" is also rejected.
     */
    public static class PageUrlMatcher implements UrlMatcher {
        @Override
        public boolean matches(Uri uri) {
            String path = uri.getPath();
            if (StringUtils.isEmpty(path)) {
                return false;
            }
            if (path.equals("/browser")) {
                // 由 BrowserUrlMatcher 处理
                return false;
            }
            if (path.contains("/account")) {
                // 用户管理相关
                return false;
            }
            if (path.contains("/login")) {
                // 登录相关
                return false;
            }
            return true;
        }
    }

    /**
     * Accepts only the /browser path whose url query parameter parses to a host that equals
     * ApiHosts.CN or lies at or under ApiHosts.COM.
     */
    public static class BrowserUrlMatcher implements UrlMatcher {
        @Override
        public boolean matches(Uri uri) {
            String path = uri.getPath();
            if (StringUtils.isEmpty(path)) {
                return false;
            }
            if (!path.equals("/browser")) {
                return false;
            }

            String url = uri.getQueryParameter("url");
            if (StringUtils.isEmpty(url)) {
                return false;
            }
            String host = Uri.parse(url).getHost();
            if (host == null) {
                return false;
            }

            return host.equals(ApiHosts.CN) || isDomainOrSubdomain(host, ApiHosts.COM);
        }

        /**
         * A leading dot on domain is stripped first. With domain ".example.com" the base is
         * example.com, so host example.com and m.example.com match, while badexample.com does not,
         * because the suffix test needs the dot.
         */
        private static boolean isDomainOrSubdomain(String host, String domain) {
            if (StringUtils.isEmpty(domain)) {
                return false;
            }
            String base = domain.startsWith(".") ? domain.substring(1) : domain;
            return host.equals(base) || host.endsWith("." + base);
        }
    }

    /**
     * Matchers are tried in order and the first match wins, so a URI that PageUrlMatcher rejects
     * for being /browser can still pass BrowserUrlMatcher.
     */
    public final boolean isSupportedUrl(String urlStr) {
        Uri uri = Uri.parse(urlStr);
        List<UrlMatcher> matchers = new ArrayList<>();
        matchers.add(new PageUrlMatcher());
        matchers.add(new BrowserUrlMatcher());
        for (UrlMatcher matcher : matchers) {
            if (matcher.matches(uri)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty msg or url leaves its key out, so a success call with msg "" sends only entry_url;
     * the third argument reads "open successfully" or "open failed".
     */
    public final void logOpenResult(boolean isSuccess, String msg, String url) {
        Map<String, String> params = new HashMap<>();
        if (!StringUtils.isEmpty(msg)) {
            params.put("entry_msg", msg);
        }
        if (!StringUtils.isEmpty(url)) {
            params.put("entry_url", url);
        }
        StatLogger.getInstance().log("entry", params, String.format("open %s", isSuccess ? "successfully" : "failed"));
    }

    public final void openWelcomePage() {
        startActivity(new Intent(this, WelcomeActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TinkerManager.getInstance().logEvent("page.entry.enter");
        Log.e("EntryActivity", "enter");
        if (getIntent() == null) {
            logOpenResult(false, "intent is null", null);
            openWelcomePage();
            finish();
            return;
        }
        String urlStr = getIntent().getDataString();
        Log.e("EntryActivity", String.valueOf(urlStr));
        if (StringUtils.isEmpty(urlStr)) {
            logOpenResult(false, "url is empty", null);
            openWelcomePage();
            finish();
            return;
        }
        if (!isSupportedUrl(urlStr)) {
            logOpenResult(false, "unsupported url", urlStr);
            openWelcomePage();
            finish();
            return;
        }
        Uri uri = Uri.parse(urlStr);
        // Push attribution is reported only when click_channel equals push and push_id is
        // non-empty; it happens before routing, so it is sent even if Router.open fails.
        String clickChannel = uri.getQueryParameter("click_channel");
        if (StringUtils.isEqual(clickChannel, "push")) {
            String pushId = uri.getQueryParameter("push_id");
            if (!StringUtils.isEmpty(pushId)) {
                PushReporter.getInstance().reportClick(AccountManager.getInstance().getUserId(), pushId);
                PushLogger.logOpen(pushId, urlStr);
            }
        }
        // On failure the welcome page is started, but the activity still waits for the delayed
        // finish below instead of finishing at once.
        boolean isSuccess = Router.getInstance().open(this, urlStr);
        Log.e("EntryActivity", "open succ: " + isSuccess);
        if (!isSuccess) {
            openWelcomePage();
        }
        logOpenResult(isSuccess, isSuccess ? "" : "route failed", urlStr);
        // Finish after a short delay
        findViewById(android.R.id.content).postDelayed(() -> closeActivity(), 100);
    }
}
