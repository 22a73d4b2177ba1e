/*
 * Wraps moment_position_item_bottom_footer, keeping its root and the footer text view. Both
 * inflate overloads end in bind.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding for moment_position_item_bottom_footer: the note under a position's details.
 */
public final class MomentPositionItemBottomFooterBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView footerText;

    public MomentPositionItemBottomFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentPositionItemBottomFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container supplies layout parameters and the root stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentPositionItemBottomFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, LayoutInflater returns the footer's own root. attachToParent true then adds
        // it through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.moment_position_item_bottom_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentPositionItemBottomFooterBinding bind(@NonNull View rootView) {
        // Finds footer_text under the root and casts it to TextView. The root itself must be a
        // LinearLayout, or the cast fails with ClassCastException.
        return new MomentPositionItemBottomFooterBinding((LinearLayout) rootView,
                (TextView) ViewFinder2.findChildViewById(rootView, R.id.footer_text));
    }
}
