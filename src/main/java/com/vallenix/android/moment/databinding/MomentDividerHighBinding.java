/*
 * Wraps the moment_divider_high layout, whose root is its only bound view; bind just checks the
 * root for null and stores it, so no id can go missing.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;

import java.util.Objects;

import unnamed.RootViewProvider;

public final class MomentDividerHighBinding implements RootViewProvider {

    @NonNull
    public final View rootView;

    public MomentDividerHighBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentDividerHighBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentDividerHighBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, because attaching is done here by
        // addView rather than by the inflater.
        View root = inflater.inflate(R.layout.moment_divider_high, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentDividerHighBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message "rootView" before any binding
        // is built.
        Objects.requireNonNull(rootView, "rootView");
        return new MomentDividerHighBinding(rootView);
    }
}
