/*
 * Binds moment_zhaokao_resume_banner_view: inflate builds the layout, and bind finds a ViewPager2
 * and the left and right arrow images under the FrameLayout root, then hands all four views to the
 * constructor.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding for moment_zhaokao_resume_banner_view: the pages of entry tabs between their arrows.
 */
public final class MomentZhaokaoResumeBannerViewBinding implements RootViewProvider {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final ImageView leftArrow;
    @NonNull
    public final ImageView rightArrow;

    /**
     * Only stores views; lookups happen in bind, so a binding built here directly holds whatever
     * views the caller passes.
     */
    public MomentZhaokaoResumeBannerViewBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 pager, @NonNull ImageView leftArrow, @NonNull ImageView rightArrow) {
        this.rootView = rootView;
        this.pager = pager;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Builds with no parent and no attaching, so the root's layout_ attributes are ignored.
     */
    @NonNull
    public static MomentZhaokaoResumeBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentZhaokaoResumeBannerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps the returned view the banner root; a parent given with
        // attachToParent false only shapes the layout params.
        View root = inflater.inflate(R.layout.moment_zhaokao_resume_banner_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentZhaokaoResumeBannerViewBinding bind(@NonNull View rootView) {
        // Lookups run pager, left arrow, right arrow, each result cast to its widget class.
        return new MomentZhaokaoResumeBannerViewBinding((FrameLayout) rootView,
                (ViewPager2) ViewFinder2.findChildViewById(rootView, R.id.pager),
                (ImageView) ViewFinder2.findChildViewById(rootView, R.id.left_arrow),
                (ImageView) ViewFinder2.findChildViewById(rootView, R.id.right_arrow));
    }
}
