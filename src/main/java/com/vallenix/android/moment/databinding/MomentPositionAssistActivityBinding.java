/*
 * Collects the moment_position_assist_activity views into one object: the banner ViewPager and its
 * indicator, an entry image, a tab strip, and the content ViewPager. inflate creates the tree, and
 * bind looks up the five children by id and casts each to its declared type.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vallenix.android.moment.R;
import com.vallenix.android.ui.indicator.ViewPagerIndicator;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding for moment_position_assist_activity: the banners with their indicator, the entry banner,
 * and the exam type tabs over their pages.
 */
public final class MomentPositionAssistActivityBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout rootView;
    /**
     * This pager and contentPager are both ViewPagers. They are told apart only by their ids,
     * banners and content_pager.
     */
    @NonNull
    public final ViewPager banners;
    @NonNull
    public final ViewPagerIndicator bannerIndicator;
    @NonNull
    public final ImageView entryView;
    /**
     * This field uses the material components TabLayout, not the app's own tablayout class that
     * MomentMyPositionActivityBinding uses, so the view under tab_layout here must be the material
     * one for the cast in bind to pass.
     */
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager contentPager;

    public MomentPositionAssistActivityBinding(@NonNull LinearLayout rootView, @NonNull ViewPager banners,
            @NonNull ViewPagerIndicator bannerIndicator, @NonNull ImageView entryView,
            @NonNull TabLayout tabLayout, @NonNull ViewPager contentPager) {
        this.rootView = rootView;
        this.banners = banners;
        this.bannerIndicator = bannerIndicator;
        this.entryView = entryView;
        this.tabLayout = tabLayout;
        this.contentPager = contentPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This is the only inflate overload. A true attachToParent calls addView on parent, so parent
     * must then be non-null.
     */
    @NonNull
    public static MomentPositionAssistActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater returns the layout root itself, which is what bind casts to
        // LinearLayout.
        View root = inflater.inflate(R.layout.moment_position_assist_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentPositionAssistActivityBinding bind(@NonNull View rootView) {
        // Each result is cast to its field type, so a view of another class under one of these ids
        // raises ClassCastException. The root must be a LinearLayout.
        return new MomentPositionAssistActivityBinding((LinearLayout) rootView,
                (ViewPager) ViewFinder2.findChildViewById(rootView, R.id.banners),
                (ViewPagerIndicator) ViewFinder2.findChildViewById(rootView, R.id.banner_indicator),
                (ImageView) ViewFinder2.findChildViewById(rootView, R.id.entry_view),
                (TabLayout) ViewFinder2.findChildViewById(rootView, R.id.tab_layout),
                (ViewPager) ViewFinder2.findChildViewById(rootView, R.id.content_pager));
    }
}
