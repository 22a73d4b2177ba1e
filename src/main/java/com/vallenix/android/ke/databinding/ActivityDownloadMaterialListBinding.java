/*
 * Binds the activity_download_material_list layout to an object with typed references to its root
 * LinearLayout, tab container, TabLayout, TitleBar and ViewPager. Inflation goes through the two
 * inflate overloads, the shorter one delegating with no parent, and both end in bind; bind also
 * accepts a root inflated by other code. Each required child is found by id in a fixed order, and
 * the first one missing aborts with an exception, so a returned binding never holds a null view.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.ke.R;
import com.vallenix.android.ui.tablayout.TabLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class ActivityDownloadMaterialListBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Same object as rootLayout; the constructor receives the root view twice from bind.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout tabContainer;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final ViewPager viewPager;

    public ActivityDownloadMaterialListBinding(@NonNull LinearLayout rootLayout,
            @NonNull LinearLayout rootView, @NonNull LinearLayout tabContainer,
            @NonNull TabLayout tabLayout, @NonNull TitleBar titleBar,
            @NonNull ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.rootView = rootView;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityDownloadMaterialListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDownloadMaterialListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the root is added at most once, by the addView call below,
        // while the parent still supplies layout params to the inflater.
        View root = inflater.inflate(R.layout.activity_download_material_list, parent, false);
        // A true attachToParent with a null parent fails at addView, so callers must pass a parent
        // whenever they ask for attachment.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDownloadMaterialListBinding bind(@NonNull View rootView) {
        int id;
        // break missingId leaves this block early and skips the return, landing on the error path
        // below with id still set to the failed lookup.
        missingId: {
            // A root that is not a LinearLayout throws ClassCastException here, before any child
            // is looked up.
            LinearLayout rootLayout = (LinearLayout) rootView;
            id = R.id.tab_container;
            LinearLayout tabContainer = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (tabContainer == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = (ViewPager) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivityDownloadMaterialListBinding((LinearLayout) rootView,
                    rootLayout, tabContainer, tabLayout, titleBar, viewPager);
        }
        // For example, a layout lacking the view pager leaves id as R.id.view_pager, so the
        // NullPointerException message names that resource in its package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
