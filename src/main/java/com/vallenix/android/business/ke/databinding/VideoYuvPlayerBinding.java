/*
 * Inflates the video_yuv_player layout and holds its root FrameLayout and the YUVGLTextureView
 * found in it by id, so callers reach both without looking them up again.
 */
package com.vallenix.android.business.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.business.ke.R;
import com.vallenix.android.business.ke.common.video.yuvplayer.YUVGLTextureView;

import unnamed.RootViewProvider;

/** Binding for video_yuv_player.xml: the GL view that draws the frames (b). */
public final class VideoYuvPlayerBinding implements RootViewProvider {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final YUVGLTextureView b;

    private VideoYuvPlayerBinding(@NonNull FrameLayout root) {
        this.root = root;
        b = root.findViewById(R.id.b);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static VideoYuvPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets the parent supply layout params while the root
        // is added, or not, by the step below.
        View root = inflater.inflate(R.layout.video_yuv_player, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, since addView is called on it.
            parent.addView(root);
        }
        // The cast succeeds only while the layout's root element is a FrameLayout.
        return new VideoYuvPlayerBinding((FrameLayout) root);
    }
}
