/*
 * Holds the views of the article detail activity layout, found by id under one root. inflate
 * always inflates without attaching and adds the root itself when asked, then passes it to bind.
 * bind looks up each child by id and casts the root and the typed children. The fields are final
 * and set once; getRoot returns the root FrameLayout.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding for moment_article_detail_activity: the detail fragment's container, the enrolment
 * entry and the float banner.
 */
public final class MomentArticleDetailActivityBinding implements RootViewProvider {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final View enrollDetailView;
    @NonNull
    public final View floatBannerContainer;
    @NonNull
    public final ImageView floatBannerImage;
    @NonNull
    public final View floatBannerClose;

    public MomentArticleDetailActivityBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout contentContainer, @NonNull View enrollDetailView,
            @NonNull View floatBannerContainer, @NonNull ImageView floatBannerImage,
            @NonNull View floatBannerClose) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.enrollDetailView = enrollDetailView;
        this.floatBannerContainer = floatBannerContainer;
        this.floatBannerImage = floatBannerImage;
        this.floatBannerClose = floatBannerClose;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentArticleDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than parent, which is
        // the view bind casts. The root is then added by hand.
        View root = inflater.inflate(R.layout.moment_article_detail_activity, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, as it is used here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentArticleDetailActivityBinding bind(@NonNull View rootView) {
        // The layout root must be a FrameLayout, and the content container and banner image must
        // match their cast types; otherwise a ClassCastException is thrown.
        return new MomentArticleDetailActivityBinding((FrameLayout) rootView,
                (FrameLayout) ViewFinder2.findChildViewById(rootView, R.id.content_container),
                ViewFinder2.findChildViewById(rootView, R.id.enroll_detail_view),
                ViewFinder2.findChildViewById(rootView, R.id.float_banner_container),
                (ImageView) ViewFinder2.findChildViewById(rootView, R.id.float_banner_image),
                ViewFinder2.findChildViewById(rootView, R.id.float_banner_close));
    }
}
