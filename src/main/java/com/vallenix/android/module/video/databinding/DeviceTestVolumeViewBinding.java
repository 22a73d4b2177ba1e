/*
 * Wraps the volume meter layout: inflate builds device_test_volume_view, casts its root to
 * LinearLayout and passes it to the private constructor, which looks up eight plain Views by the
 * IDs that match their field names. Only the three-argument inflate exists, so callers always
 * state a parent and whether to attach.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;

/** The eight bars of the microphone test's volume meter, b lowest to i highest. */
public final class DeviceTestVolumeViewBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final View b, c, d, e, f, g, h, i;

    /**
     * The lookups are not checked, so each of the eight IDs must be in the layout or its field
     * stays null.
     */
    private DeviceTestVolumeViewBinding(@NonNull LinearLayout root) {
        this.root = root;
        b = root.findViewById(R.id.b);
        c = root.findViewById(R.id.c);
        d = root.findViewById(R.id.d);
        e = root.findViewById(R.id.e);
        f = root.findViewById(R.id.f);
        g = root.findViewById(R.id.g);
        h = root.findViewById(R.id.h);
        i = root.findViewById(R.id.i);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DeviceTestVolumeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.device_test_volume_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DeviceTestVolumeViewBinding((LinearLayout) root);
    }
}
