/*
 * Wraps the FrameLayout root of moment_zhaokao_add_counselor_banner and the one ImageView under
 * it: both inflate overloads end in bind, which finds the image by id.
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
 * Binding for moment_zhaokao_add_counselor_banner: the picture of the add-a-counsellor banner.
 */
public final class MomentZhaokaoAddCounselorBannerBinding implements RootViewProvider {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView image;

    public MomentZhaokaoAddCounselorBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Short form that inflates with no parent and no attaching, leaving the root's layout_
     * attributes unapplied.
     */
    @NonNull
    public static MomentZhaokaoAddCounselorBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentZhaokaoAddCounselorBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added to parent only when attachToParent is true, so
        // bind always gets the banner root.
        View root = inflater.inflate(R.layout.moment_zhaokao_add_counselor_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentZhaokaoAddCounselorBannerBinding bind(@NonNull View rootView) {
        // The root cast requires a FrameLayout at the top of the layout; the image is looked up by
        // R.id.image beneath it.
        return new MomentZhaokaoAddCounselorBannerBinding((FrameLayout) rootView,
                (ImageView) ViewFinder2.findChildViewById(rootView, R.id.image));
    }
}
