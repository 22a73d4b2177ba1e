/*
 * Wraps the radio fragment's FrameLayout root and its inner viewContent container, which is found
 * once by id. inflate inflates the layout, attaches it when asked and then builds the binding.
 */
package com.vallenix.android.module.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.vallenix.android.module.vip.R;

import unnamed.RootViewProvider;

/** Binding of vip_radio_main_fragment: the container of the radio's audio and video tabs. */
public final class VipRadioMainFragmentBinding implements RootViewProvider {

    @NonNull
    private final FrameLayout rootView;
    public final FrameLayout viewContent;

    private VipRadioMainFragmentBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.viewContent = rootView.findViewById(R.id.viewContent);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipRadioMainFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies only layout params here; the root is attached only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.vip_radio_main_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast needs the layout's root to be a FrameLayout.
        return new VipRadioMainFragmentBinding((FrameLayout) root);
    }
}
