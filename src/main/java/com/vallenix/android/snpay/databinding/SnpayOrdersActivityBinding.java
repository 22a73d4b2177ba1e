/*
 * Binds the orders screen layout, whose LinearLayout root also serves as the container field, plus
 * one TitleBar found by id. Both inflate methods end in bind, which casts the root, looks up
 * title_bar and either builds the binding or throws NullPointerException naming title_bar.
 */
package com.vallenix.android.snpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.snpay.R;

import unnamed.RootViewProvider;
import unnamed.ChildViewFinder;

public final class SnpayOrdersActivityBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout root;

    /**
     * bind fills this from the root itself, so root and container refer to one object and changes
     * through either affect the same view.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TitleBar title_bar;

    public SnpayOrdersActivityBinding(@NonNull LinearLayout root,
            @NonNull LinearLayout container, @NonNull TitleBar title_bar) {
        this.root = root;
        this.container = container;
        this.title_bar = title_bar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SnpayOrdersActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent; the caller adds the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnpayOrdersActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; attaching happens below.
        View root = inflater.inflate(R.layout.snpay_orders_activity, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SnpayOrdersActivityBinding bind(@NonNull View rootView) {
        // The root layout doubles as the container view
        LinearLayout container = (LinearLayout) rootView;

        // Only title_bar is looked up, so it is the only id the error message can ever name.
        int id;
        missingId: {
            id = R.id.title_bar;
            TitleBar titleBar = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // rootView has already passed the same cast above, so this cast cannot fail at this
            // point.
            return new SnpayOrdersActivityBinding((LinearLayout) rootView, container, titleBar);
        }
        // Converts title_bar's id into its package:type/entry resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
