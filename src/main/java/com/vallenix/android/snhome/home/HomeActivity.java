/*
 * Hosts the home screen: a fragment container above a row of tabs that switch between the goods,
 * lecture, discovery and profile pages. onCreate selects the goods tab, creates the HomeTabManager
 * that owns fragment switching, and sends every tab click to updateTabSelection. That method
 * updates each tab's selected state and asks the manager to show the matching fragment. onCreate
 * also wires an episode reminder that can click the lecture tab, and it runs the upgrade check.
 */
package com.vallenix.android.snhome.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.upgrade.UpgradeLogic;
import com.vallenix.android.home.moment.DiscoveryFragment;
import com.vallenix.android.home.liveremind.HomeEpisodeRemindLogic;
import com.vallenix.android.module.account.privacy.PrivacyManager;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.snhome.R;
import com.vallenix.android.snhome.databinding.ShounaHomeActivityBinding;
import com.vallenix.android.snke.goods.HomeGoodsFragment;
import com.vallenix.android.snke.my.lecture.HomeLectureFragment;
import com.vallenix.android.snsetting.my.HomeProfileFragment;
import com.vallenix.android.viewbinding.ViewBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.StatusBarUtils;

@Route(value = "/home")
public class HomeActivity extends BaseActivity {
    @ViewBinding
    private ShounaHomeActivityBinding binding;
    /**
     * Created in onCreate before any tab listener is set; every tab click dereferences it.
     */
    public HomeTabManager tabManager;


    // 设置 tab 选中
    @SensorsDataInstrumented
    private void updateTabSelection(View view) {
        // Each tab compares itself with the tapped view, so exactly one tab ends up selected.
        binding.goodsTab.setSelected(view == binding.goodsTab);
        binding.lectureTab.setSelected(view == binding.lectureTab);
        binding.profileTab.setSelected(view == binding.profileTab);
        // The moment tab is not a field of the binding, so it is looked up by id on every click;
        // the layout must contain moment_tab or this throws.
        View momentTab = findViewById(R.id.moment_tab);
        momentTab.setSelected(view == momentTab);
        // Maps the tapped view to the simple class name that serves as the tab key; any view other
        // than goods, lecture or moment falls back to the profile page.
        String tabName = view == binding.goodsTab ? HomeGoodsFragment.class.getSimpleName()
                : view == binding.lectureTab ? HomeLectureFragment.class.getSimpleName()
                : view == momentTab ? DiscoveryFragment.class.getSimpleName()
                : HomeProfileFragment.class.getSimpleName();
        // Tapping the lecture tab also sends a local broadcast with action "home.tab.click" and
        // extra "home.tab.name" before the page switches.
        if (view == binding.lectureTab) {
            Intent intent = new Intent("home.tab.click");
            intent.putExtra("home.tab.name", "profile");
            LocalBroadcastManager.getInstance(com.blankj.utilcode.util.Utils.getApp()).sendBroadcast(intent);
        }
        tabManager.selectTab(tabName);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The tabName argument is ignored; performClick goes through the shared listener, so
     * selection, broadcast, page switch and tracking all run as for a real tap.
     */
    private void clickLectureTab(String tabName) {
        binding.lectureTab.performClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // binding is read immediately after super.onCreate, so it must already be set by then.
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparentStatusBar(getWindow());
        // No click happens at start, so the goods tab is marked selected directly to match the
        // goods page selected just below.
        binding.goodsTab.setSelected(true);
        tabManager = HomeTabManager.create(getSupportFragmentManager(),
                PrivacyManager.isAgreed());
        tabManager.selectTab(HomeGoodsFragment.class.getSimpleName());
        StatusBarUtils.fitStatusBar(binding.fragmentContainer, true);
        View.OnClickListener onTabClickListener = (v -> updateTabSelection(v));
        binding.goodsTab.setOnClickListener(onTabClickListener);
        binding.lectureTab.setOnClickListener(onTabClickListener);
        binding.profileTab.setOnClickListener(onTabClickListener);
        findViewById(R.id.moment_tab).setOnClickListener(onTabClickListener);
        // Receives clickLectureTab as a callback, so it moves to the lecture page through the
        // normal click path.
        new HomeEpisodeRemindLogic(this, this,
                this::clickLectureTab, binding.fragmentContainer, binding.lectureTab);
        UpgradeLogic.check(this);
    }

    @Override
    public String getPageId() {
        return "shouna.home";
    }

}
