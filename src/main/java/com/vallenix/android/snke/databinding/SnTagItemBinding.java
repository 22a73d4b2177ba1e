/*
 * Binds the tag item layout, whose root is also the only view the binding holds. bind casts the
 * given view to ShadowButton and stores that single object as both root and button. inflate builds
 * the layout and can add it to a parent before binding.
 */
package com.vallenix.android.snke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.snke.R;
import com.vallenix.android.ui.shadow.ShadowButton;

import java.util.Objects;

import unnamed.RootViewProvider;

public final class SnTagItemBinding implements RootViewProvider
{
    @NonNull
    public final ShadowButton button;
    @NonNull
    public final ShadowButton root;
    
    public SnTagItemBinding(@NonNull final ShadowButton root, @NonNull final ShadowButton button) {
        this.root = root;
        this.button = button;
    }
    
    @NonNull
    public static SnTagItemBinding bind(@NonNull final View view) {
        // Only null is checked here; a root that is not a ShadowButton fails at the cast below
        // with ClassCastException.
        Objects.requireNonNull(view, "rootView");
        final ShadowButton shadowButton = (ShadowButton)view;
        return new SnTagItemBinding(shadowButton, shadowButton);
    }
    
    @NonNull
    public static SnTagItemBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * When b is true, viewGroup must be non-null, since addView is called on it.
     */
    @NonNull
    public static SnTagItemBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(R.layout.sn_tag_item, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @Override
    @NonNull
    public ShadowButton getRoot() {
        return this.root;
    }
}
