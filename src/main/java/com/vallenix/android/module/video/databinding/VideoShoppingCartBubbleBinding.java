/*
 * Binds the bubble over the video: a ConstraintLayout root, a FrameLayout container that receives
 * the card content, and a close ImageView. Both inflate overloads end in bind, which requires
 * every id to be present. A missing one throws a NullPointerException naming its resource.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/** Binding for video_shopping_cart_bubble: the bubble over the video that shows one goods or the episode card. */
public final class VideoShoppingCartBubbleBinding implements RootViewProvider {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView close;

    public VideoShoppingCartBubbleBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container, @NonNull ImageView close) {
        this.rootView = rootView;
        this.container = container;
        this.close = close;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoShoppingCartBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the bubble gets no layout params until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoShoppingCartBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_shopping_cart_bubble, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the root and all descendants through ViewFinder2. A null result turns into a
     * NullPointerException carrying the id's resource name, which helps when a layout variant
     * drops the view.
     */
    private static View find(View rootView, int id) {
        View view = ViewFinder2.findViewByIdRecursive(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    @NonNull
    public static VideoShoppingCartBubbleBinding bind(@NonNull View rootView) {
        // The container lookup runs first, so a missing container stops the bind before close is
        // searched. The casts, including the root to ConstraintLayout, throw ClassCastException on
        // another widget type.
        FrameLayout container = (FrameLayout) find(rootView, R.id.container);
        ImageView close = (ImageView) find(rootView, R.id.close);
        return new VideoShoppingCartBubbleBinding((ConstraintLayout) rootView, container, close);
    }
}
