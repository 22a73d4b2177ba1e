/*
 * Wraps a layout whose root is itself the RecyclerView, so the single field b and getRoot return
 * the same view. inflate inflates the layout, attaches it when asked and wraps the root without
 * any further lookup.
 */
package com.vallenix.android.module.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.vip.R;

import unnamed.RootViewProvider;

/**
 * Binding of vip_member_lecture_fragment: b is the list of lecture sets.
 */
public final class VipMemberLectureFragmentBinding implements RootViewProvider {

    @NonNull
    public final RecyclerView b;

    public VipMemberLectureFragmentBinding(@NonNull RecyclerView b) {
        this.b = b;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return b;
    }

    @NonNull
    public static VipMemberLectureFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vip_member_lecture_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // No child lookups run here; the cast alone checks that the layout's root is a
        // RecyclerView.
        return new VipMemberLectureFragmentBinding((RecyclerView) root);
    }
}
