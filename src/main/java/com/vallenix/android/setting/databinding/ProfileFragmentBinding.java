/*
 * Inflates profile_fragment and binds its background image, logo image, header extra view and
 * recycler view by id, giving the inflated root through getRoot.
 */
package com.vallenix.android.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.setting.R;

import unnamed.RootViewProvider;

/**
 * Binding for profile_fragment: the background and logo images, the header's extra view and the
 * list of rows.
 */
public final class ProfileFragmentBinding implements RootViewProvider {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final View headerExtraView;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Lookups search the inflated root only, not the parent it may later be added to.
     */
    private ProfileFragmentBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.backgroundImage = rootView.findViewById(R.id.background_image);
        this.headerExtraView = rootView.findViewById(R.id.header_extra_view);
        this.logoImage = rootView.findViewById(R.id.logo_image);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching still lets parent supply layout params for the root and
        // returns the layout's own root rather than the parent; adding it by hand afterwards keeps
        // root as the bound view in both cases.
        View root = inflater.inflate(R.layout.profile_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ProfileFragmentBinding(root);
    }
}
