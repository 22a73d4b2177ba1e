/*
 * Builds the route table for settings, wallet, coupon and download screens. routeList fills a new
 * ArrayList with 12 RouteMeta entries and returns it. Each entry holds a path, the constant
 * 2147483647, an activity class and RouteMeta.Type.ACTIVITY.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.router.model.RouteMeta;
import com.vallenix.android.setting.about.AboutActivity;
import com.vallenix.android.setting.awardlist.AwardListActivity;
import com.vallenix.android.setting.complain.ComplainActivity;
import com.vallenix.android.setting.download.DownloadListActivity;
import com.vallenix.android.setting.setting.SettingsActivity;
import com.vallenix.android.setting.wallet.ScholarshipActivity;
import com.vallenix.android.setting.wallet.WalletActivity;
import com.vallenix.android.setting.wallet.WithdrawActivity;
import com.vallenix.android.setting.wallet.coupon.ExchangeCouponActivity;
import com.vallenix.android.setting.wallet.coupon.ExchangeHistoryActivity;
import com.vallenix.android.setting.wallet.fbcoin.MyPointsActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_setting implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMeta = new ArrayList<>();
        routeMeta.add(new RouteMeta("/about", 2147483647, AboutActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/award/list", 2147483647, AwardListActivity.class, RouteMeta.Type.ACTIVITY));
        // This ComplainActivity is imported from the setting.complain package. A class with the
        // same simple name lives in module.share.complain, so the import decides which one this
        // entry holds.
        routeMeta.add(new RouteMeta("/setting/complain", 2147483647, ComplainActivity.class, RouteMeta.Type.ACTIVITY));
        // DownloadListActivity is listed twice, under /download/list and /my/downloadList, so both
        // paths reach the same screen.
        routeMeta.add(new RouteMeta("/download/list", 2147483647, DownloadListActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/my/downloadList", 2147483647, DownloadListActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/wallet/withdraw", 2147483647, WithdrawActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/scholarship/home", 2147483647, ScholarshipActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/my/points", 2147483647, MyPointsActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/coupon/exchange", 2147483647, ExchangeCouponActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/coupon/exchange/history", 2147483647, ExchangeHistoryActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/wallet/home", 2147483647, WalletActivity.class, RouteMeta.Type.ACTIVITY));
        // The settings screen sits under a profile prefix, unlike the wallet and coupon paths
        // above it.
        routeMeta.add(new RouteMeta("/profile/settings", 2147483647, SettingsActivity.class, RouteMeta.Type.ACTIVITY));
        return routeMeta;
    }
}
