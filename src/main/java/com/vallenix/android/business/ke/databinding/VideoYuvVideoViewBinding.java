/*
 * Inflates the video_yuv_video_view layout and holds its root FrameLayout together with the three
 * child views the constructor finds in it by id, so callers reach each of them without looking it
 * up again.
 */
package com.vallenix.android.business.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.business.ke.R;
import com.vallenix.android.business.ke.common.video.yuvplayer.YUVPlayer;

import unnamed.RootViewProvider;

/**
 * Binding for video_yuv_video_view.xml: the cover shown while no video plays (b), the stall
 * indicator (c) and the player (d).
 */
public final class VideoYuvVideoViewBinding implements RootViewProvider {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final View b;
    @NonNull
    public final View c;
    @NonNull
    public final YUVPlayer d;

    /**
     * Each view is looked up once, here; if an id is missing from the layout, the field ends up
     * null.
     */
    private VideoYuvVideoViewBinding(@NonNull FrameLayout root) {
        this.root = root;
        b = root.findViewById(R.id.b);
        c = root.findViewById(R.id.c);
        d = root.findViewById(R.id.d);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static VideoYuvVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets the parent supply layout params while the root
        // is added, or not, by the step below.
        View root = inflater.inflate(R.layout.video_yuv_video_view, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, since addView is called on it.
            parent.addView(root);
        }
        // The cast succeeds only while the layout's root element is a FrameLayout.
        return new VideoYuvVideoViewBinding((FrameLayout) root);
    }
}
