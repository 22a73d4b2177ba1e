/*
 * Gives typed access to the views of the activity_download_lecture_list layout: the root
 * LinearLayout, a tab container, a TabLayout, a TitleBar and a ViewPager. Both inflate overloads
 * inflate the layout and finish in bind, which can also be called on a root view built elsewhere.
 * bind looks up each required child by id and throws on the first one that is absent, so any
 * instance it returns has every field set.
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

public final class ActivityDownloadLectureListBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Refers to the same object as rootLayout, because bind passes the root view for both
     * constructor arguments.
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

    public ActivityDownloadLectureListBinding(@NonNull LinearLayout rootLayout,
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
    public static ActivityDownloadLectureListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDownloadLectureListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can create layout params for the root;
        // attachment happens below, so the root is never added twice.
        View root = inflater.inflate(R.layout.activity_download_lecture_list, parent, false);
        // When attachToParent is true the parent must be non-null, as addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDownloadLectureListBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still names the child that was not found.
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException even when every child exists.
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

            return new ActivityDownloadLectureListBinding((LinearLayout) rootView,
                    rootLayout, tabContainer, tabLayout, titleBar, viewPager);
        }
        // Reached only by a break; for example, if the TitleBar lookup returns null, id is
        // R.id.title_bar and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
