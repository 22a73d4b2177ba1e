/*
 * Wraps the inflated shopping_cart_episode_card layout and exposes its root and one ImageView. The
 * static inflate creates the layout and optionally attaches it, and the private constructor then
 * finds the image by id.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;

public final class ShoppingCartEpisodeCardBinding implements RootViewProvider {
    @NonNull
    public final View root;
    @NonNull
    public final ImageView image;

    private ShoppingCartEpisodeCardBinding(@NonNull View root) {
        this.root = root;
        image = root.findViewById(R.id.image);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ShoppingCartEpisodeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is done by addView, so
        // attachToParent true needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.shopping_cart_episode_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ShoppingCartEpisodeCardBinding(root);
    }
}
