/*
 * Switches the home screen's pages, keeping one fragment per tab in the fragment container and
 * showing only the selected one. Tabs are keyed by fragment simple class name, and each key maps
 * to the class to create. selectTab first asks the interceptor, then defaults an empty name to the
 * goods page. It calls showFragment only when shouldSwitch reports that the page differs, and then
 * records the name in currentTab. Fragments are found again by their tag, which is the tab name,
 * so an existing page is reused rather than created again.
 */
package com.vallenix.android.snhome.home;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vallenix.android.home.moment.DiscoveryFragment;
import com.vallenix.android.snhome.R;
import com.vallenix.android.snke.goods.HomeGoodsFragment;
import com.vallenix.android.snke.my.lecture.HomeLectureFragment;
import com.vallenix.android.snsetting.my.HomeProfileFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java.util.function.BiFunction;
import unnamed.FragmentTracker;
import unnamed.StringUtils;

public class HomeTabManager {
    /**
     * Starts empty, so the first selectTab with a non-empty name always switches.
     */
    public String currentTab = "";
    /**
     * When it returns true, selectTab stops before changing anything.
     */
    public final BiFunction<HomeTabManager, String, Boolean> interceptor;
    public final FragmentManager fragmentManager;
    public final Map<String, Class<? extends Fragment>> fragmentClasses;

    public HomeTabManager(FragmentManager fragmentManager,
                          Map<String, Class<? extends Fragment>> fragmentClasses,
                          BiFunction<HomeTabManager, String, Boolean> interceptor) {
        this.fragmentManager = fragmentManager;
        this.fragmentClasses = fragmentClasses;
        this.interceptor = interceptor;
    }

    public static HomeTabManager create(FragmentManager fragmentManager,
                                        boolean needPolicy) {
        // Each key and class come from the same class, so a tab name is the simple name of the
        // fragment it shows.
        Map<String, Class<? extends Fragment>> tabs = new HashMap<String, Class<? extends Fragment>>() {
            {
                put(HomeGoodsFragment.class.getSimpleName(), HomeGoodsFragment.class);
                put(DiscoveryFragment.class.getSimpleName(), DiscoveryFragment.class);
                put(HomeLectureFragment.class.getSimpleName(), HomeLectureFragment.class);
                put(HomeProfileFragment.class.getSimpleName(), HomeProfileFragment.class);
            }
        };
        // tab 页面的拦截器
        BiFunction<HomeTabManager, String, Boolean> interceptor = (tabManager, tabName) -> noIntercept(tabManager, tabName);
        return new HomeTabManager(fragmentManager, tabs, interceptor);
    }

    /**
     * Always returns false, so tabs built by create are never intercepted.
     */
    public static Boolean noIntercept(HomeTabManager tabManager, String tabName) {
        return false;
    }

    // 是否应该进行 tab 对应页面的切换
    // 1. 目标 tab 与当前 tab 不同，或当前 tab 没有对应的 Fragment
    // 2. 当前页面对应的 Fragment 类 与 tab 对应的 fragment 不一样
    public final boolean shouldSwitch(String currentTab, String tabName) {
        // Example: currentTab "" and tabName "HomeGoodsFragment" differ, so this returns true at
        // once.
        if (!TextUtils.equals(currentTab, tabName)) {
            return true;
        }
        // For the same name, a switch still happens when no fragment has that tag yet, or when
        // that fragment's class differs from the one in the map.
        Fragment fragment = fragmentManager.findFragmentByTag(currentTab);
        if (fragment == null) {
            return true;
        }
        return fragment.getClass() != getFragmentClass(tabName);
    }

    public Class<? extends Fragment> getFragmentClass(String tabName) {
        return fragmentClasses.get(tabName);
    }

    // 判断 fragment 是否属于页面管理范围
    public final boolean isManagedFragment(Fragment fragment) {
        if (fragment == null) {
            return false;
        }
        return fragmentClasses.containsValue(fragment.getClass());
    }

    // 切换显示页面对应的 Fragment
    public final void showFragment(FragmentManager fragmentManager, String tabName) {
        Class<? extends Fragment> fragmentClass = getFragmentClass(tabName);
        // Names not in the map are ignored and nothing changes.
        if (fragmentClass == null) {
            return;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tabName);
        // A fragment already under this tag but of another class is removed in its own transaction
        // and replaced by a new instance.
        if (fragment != null && fragment.getClass() != fragmentClass) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            fragment = null;
        }
        if (fragment == null) {
            try {
                // newInstance needs a public no-argument constructor; if it fails, the stack trace
                // is printed and nothing is shown.
                fragment = fragmentClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (fragment == null) {
            return;
        }
        List<Fragment> fragments = fragmentManager.getFragments();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        boolean existed = false;
        if (!StringUtils.isEmpty(fragments)) {
            for (Fragment fragment1 : fragments) {
                // Only managed pages are hidden; other fragments in the manager keep their
                // visibility.
                if (isManagedFragment(fragment1) && fragment1 != fragment) {
                    transaction.hide(fragment1);
                }
                if (fragment1 == fragment) {
                    existed = true;
                }
            }
        }
        // A fragment already held by the manager is only shown again, so each tab name is added at
        // most once.
        if (!existed) {
            transaction.add(R.id.fragment_container, fragment, tabName);
        }
        // commitAllowingStateLoss lets the switch run even after state is saved, at the cost of
        // that change not being kept in the saved state.
        transaction.show(fragment).commitAllowingStateLoss();
        FragmentTracker.onFragmentShown(fragment);
    }

    /**
     * 选择当前点击的 Tab
     * @param tabName 当前 Tab 所属的类名
     */
    public void selectTab(String tabName) {
        if (interceptor.apply(this, tabName)) {
            return;
        }

        if (TextUtils.isEmpty(tabName)) {
            tabName = HomeGoodsFragment.class.getSimpleName();
        }

        if (!shouldSwitch(currentTab, tabName)) {
            return;
        }

        showFragment(fragmentManager, tabName);
        // Set only after showFragment, so shouldSwitch compares against the page most recently
        // switched to.
        currentTab = tabName;
    }
}
