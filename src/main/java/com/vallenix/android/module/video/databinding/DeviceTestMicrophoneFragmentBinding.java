/*
 * Gives the microphone test fragment typed access to its layout: inflate builds
 * device_test_microphone_fragment, casts the root to LinearLayout and passes it to the private
 * constructor, which resolves each field once with findViewById. The fields are six TextViews, an
 * ImageView, a plain View and a DeviceTestVolumeView, each bound to the resource ID of the same
 * name.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.video.devicetest.DeviceTestVolumeView;
import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;

/** Binding for device_test_microphone_fragment.xml: the views that its screen looks up. */
public final class DeviceTestMicrophoneFragmentBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView h;
    @NonNull
    public final ImageView i;
    @NonNull
    public final TextView j;
    @NonNull
    public final TextView k;
    @NonNull
    public final TextView l;
    @NonNull
    public final View n;
    @NonNull
    public final TextView c;
    @NonNull
    public final TextView d;
    @NonNull
    public final DeviceTestVolumeView q;

    /**
     * Nothing checks these results: an ID absent from the layout leaves its field null, and a view
     * of another type throws ClassCastException here.
     */
    private DeviceTestMicrophoneFragmentBinding(@NonNull LinearLayout root) {
        this.root = root;
        h = root.findViewById(R.id.h);
        i = root.findViewById(R.id.i);
        j = root.findViewById(R.id.j);
        k = root.findViewById(R.id.k);
        l = root.findViewById(R.id.l);
        n = root.findViewById(R.id.n);
        c = root.findViewById(R.id.c);
        d = root.findViewById(R.id.d);
        q = root.findViewById(R.id.q);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DeviceTestMicrophoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceTestMicrophoneFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only shapes the layout params during inflation; the view is added
        // below when attachToParent is true.
        View root = inflater.inflate(R.layout.device_test_microphone_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DeviceTestMicrophoneFragmentBinding((LinearLayout) root);
    }
}
