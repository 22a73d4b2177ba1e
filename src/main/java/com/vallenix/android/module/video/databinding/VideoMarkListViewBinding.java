/*
 * Binds the video_mark_list_view layout: a ConstraintLayout root with a menu area, a TabLayout and
 * a ViewPager2. inflate builds the view tree and always ends in bind. bind resolves the three
 * children by id in field order and fails with a NullPointerException naming the first one that is
 * absent. Nothing here links the tabs to the pager.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.vallenix.android.module.video.R;
import com.google.android.material.tabs.TabLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class VideoMarkListViewBinding implements RootViewProvider {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout menuArea;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    public VideoMarkListViewBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout menuArea,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.menuArea = menuArea;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VideoMarkListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoMarkListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater size the root from parent's layout params,
        // while any attaching happens through addView. A null parent with attachToParent true
        // fails at that call.
        View root = inflater.inflate(R.layout.video_mark_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoMarkListViewBinding bind(@NonNull View rootView) {
        int id;
        // A break jumps past the return to the error code, with id still set to the failed lookup.
        // For example, if only tab_layout is absent, menu_area has passed and the message names
        // tab_layout.
        missingId: {
            id = R.id.menu_area;
            ConstraintLayout menuArea = (ConstraintLayout) ViewFinder2.findChildViewById(rootView, id);
            if (menuArea == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) ViewFinder2.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = (ViewPager2) ViewFinder2.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type fails this cast even after
            // all three children were found.
            return new VideoMarkListViewBinding((ConstraintLayout) rootView, menuArea, tabLayout,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
