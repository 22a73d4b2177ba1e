/*
 * Inflates a merge layout into a caller's parent and finds its arrow, description, divider, name
 * and red-dot views inside that parent.
 */
package com.vallenix.android.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.setting.R;

import unnamed.RootViewProvider;

/**
 * Binding for account_item_layout, a merge layout whose children are attached to the given parent.
 */
public final class AccountItemLayoutBinding implements RootViewProvider {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final TextView desc;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView name;
    @NonNull
    public final View redDot;

    /**
     * Lookups run over the whole parent, as a merge layout has no root of its own to search.
     */
    private AccountItemLayoutBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.arrow = rootView.findViewById(R.id.arrow);
        this.desc = rootView.findViewById(R.id.desc);
        this.divider = rootView.findViewById(R.id.divider);
        this.name = rootView.findViewById(R.id.name);
        this.redDot = rootView.findViewById(R.id.red_dot);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A merge layout has to be inflated into a parent and attached to it, which is why parent
        // is required and there is no attachToParent flag; getRoot therefore returns that parent.
        inflater.inflate(R.layout.account_item_layout, parent);
        return new AccountItemLayoutBinding(parent);
    }
}
