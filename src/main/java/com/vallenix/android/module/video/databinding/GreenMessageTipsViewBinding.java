/*
 * Binds the green_message_tips_view layout to a holder of its root ConstraintLayout, an icon
 * ImageView and a text TextView. Both inflate methods inflate without attaching, add the view to
 * the parent only on request, and then hand it to bind. bind resolves the two children by id and
 * throws on the first one that is missing.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class GreenMessageTipsViewBinding implements RootViewProvider {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Refers to the same object as rootView, because bind fills both fields from the one root.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView tipsIcon;
    @NonNull
    public final TextView tipsText;

    public GreenMessageTipsViewBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ConstraintLayout container, @NonNull ImageView tipsIcon,
                                       @NonNull TextView tipsText) {
        this.rootView = rootView;
        this.container = container;
        this.tipsIcon = tipsIcon;
        this.tipsText = tipsText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GreenMessageTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static GreenMessageTipsViewBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attaching happens below, so attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.green_message_tips_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static GreenMessageTipsViewBinding bind(@NonNull View rootView) {
        // The root is cast here, before any child lookup, so a root of another type throws
        // ClassCastException ahead of the missing-view checks.
        ConstraintLayout container = (ConstraintLayout) rootView;

        final int tipsIconId = R.id.msg_tips_icon;
        ImageView tipsIcon = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, tipsIconId);
        // The checks run in field order, so when both ids are missing, only the icon's resource
        // name appears in the exception.
        if (tipsIcon == null) {
            String missingId = rootView.getResources().getResourceName(tipsIconId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int tipsTextId = R.id.msg_tips_text;
        TextView tipsText = (TextView) ViewFinder2.findViewByIdRecursive(rootView, tipsTextId);
        if (tipsText == null) {
            String missingId = rootView.getResources().getResourceName(tipsTextId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new GreenMessageTipsViewBinding((ConstraintLayout) rootView, container, tipsIcon, tipsText);
    }
}
