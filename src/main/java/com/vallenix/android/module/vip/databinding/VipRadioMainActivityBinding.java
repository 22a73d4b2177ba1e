/*
 * Keeps the radio page's root together with its TitleBar and fragment container. Both are found by
 * id once, in the private constructor that inflate calls after inflating and optionally attaching
 * the layout.
 */
package com.vallenix.android.module.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.module.vip.R;

import unnamed.RootViewProvider;

/** Binding of vip_radio_main_activity: the title bar above the radio's fragment container. */
public final class VipRadioMainActivityBinding implements RootViewProvider {

    @NonNull
    private final LinearLayout rootView;
    public final TitleBar titleBar;
    public final FrameLayout container;

    /**
     * The root must be a LinearLayout, because inflate casts it before this constructor runs.
     */
    private VipRadioMainActivityBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.titleBar = rootView.findViewById(R.id.title_bar);
        this.container = rootView.findViewById(R.id.container);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipRadioMainActivityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent without attaching keeps the parent's layout params on the root. The
        // addView call below attaches the root only on request.
        View root = inflater.inflate(R.layout.vip_radio_main_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new VipRadioMainActivityBinding((LinearLayout) root);
    }
}
