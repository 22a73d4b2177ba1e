/*
 * Binds the moment_enroll_basic_info_item layout: a ShadowConstraintLayout root with a background
 * image, three TextViews and a ShadowButton tag. inflate passes the inflated root to bind. bind
 * looks up bg_img, data, desc, tag and title in that order and throws with the resource name of
 * the first one missing. The root is bound twice, as rootLayout and as container.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;
import com.vallenix.android.ui.shadow.ShadowButton;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentEnrollBasicInfoItemBinding implements RootViewProvider {

    @NonNull
    public final ShadowConstraintLayout rootLayout;

    @NonNull
    public final ImageView bgImg;

    /**
     * Same object as rootLayout, because bind casts the root once and passes it for both.
     */
    @NonNull
    public final ShadowConstraintLayout container;

    @NonNull
    public final TextView data;

    @NonNull
    public final TextView desc;

    @NonNull
    public final ShadowButton tag;

    @NonNull
    public final TextView title;

    public MomentEnrollBasicInfoItemBinding(@NonNull ShadowConstraintLayout rootLayout,
            @NonNull ImageView bgImg, @NonNull ShadowConstraintLayout container,
            @NonNull TextView data, @NonNull TextView desc, @NonNull ShadowButton tag,
            @NonNull TextView title) {
        this.rootLayout = rootLayout;
        this.bgImg = bgImg;
        this.container = container;
        this.data = data;
        this.desc = desc;
        this.tag = tag;
        this.title = title;
    }

    @Override
    @NonNull
    public ShadowConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MomentEnrollBasicInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentEnrollBasicInfoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the root; addView below does it when attachToParent is
        // true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.moment_enroll_basic_info_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentEnrollBasicInfoItemBinding bind(@NonNull View rootView) {
        int id;
        // A break on any null skips the constructor and falls through to the exception, with id
        // left at the lookup that failed.
        missingId: {
            id = R.id.bg_img;
            ImageView bgImg = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (bgImg == null) {
                break missingId;
            }

            // The root is cast without a lookup, so it can never be reported as missing. A root of
            // another class throws ClassCastException here, after bg_img is found but before data
            // is searched.
            ShadowConstraintLayout container = (ShadowConstraintLayout) rootView;

            id = R.id.data;
            TextView data = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (data == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.tag;
            ShadowButton tag = (ShadowButton) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (tag == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (title == null) {
                break missingId;
            }

            // container is passed as both rootLayout and container, so getRoot returns the very
            // view stored in container.
            return new MomentEnrollBasicInfoItemBinding(container, bgImg,
                    container, data, desc, tag, title);
        }
        // For example, a missing tag view yields a message ending in ":id/tag".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
