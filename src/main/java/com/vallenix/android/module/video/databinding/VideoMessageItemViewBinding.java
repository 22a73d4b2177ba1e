/*
 * Wraps the video_message_item_view layout, whose whole content is one TextView that is also the
 * root, so bind has no children to look up by id.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.video.R;

import java.util.Objects;

import unnamed.RootViewProvider;

public final class VideoMessageItemViewBinding implements RootViewProvider {
    @NonNull
    public final TextView root;

    public VideoMessageItemViewBinding(@NonNull TextView root) {
        this.root = root;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static VideoMessageItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoMessageItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params here; attaching goes through addView,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.video_message_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoMessageItemViewBinding bind(@NonNull View rootView) {
        // Only a null root is rejected, with a NullPointerException whose message is rootView.
        Objects.requireNonNull(rootView, "rootView");

        // A root that is not a TextView throws ClassCastException here.
        return new VideoMessageItemViewBinding((TextView) rootView);
    }
}
