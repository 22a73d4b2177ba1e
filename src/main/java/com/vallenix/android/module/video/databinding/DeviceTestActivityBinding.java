/*
 * Wraps the device test screen's layout: inflate builds device_test_activity, casts the root to
 * FrameLayout and looks up the ViewPager2 in the constructor. The layout must contain
 * R.id.viewPager, because the constructor keeps whatever findViewById returns.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewpager2.widget.ViewPager2;
import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;

/** Binding for device_test_activity.xml: the views that its screen looks up. */
public final class DeviceTestActivityBinding implements RootViewProvider {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so instances come only from inflate and the root always comes from this layout.
     */
    private DeviceTestActivityBinding(@NonNull FrameLayout root) {
        this.root = root;
        viewPager = root.findViewById(R.id.viewPager);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static DeviceTestActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceTestActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.device_test_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DeviceTestActivityBinding((FrameLayout) root);
    }
}
