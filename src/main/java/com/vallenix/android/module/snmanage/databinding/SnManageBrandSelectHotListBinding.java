/*
 * Binds the sn_manage_brand_select_hot_list layout: a ConstraintLayout root with a title label and
 * a RecyclerView list. inflate builds the tree and passes its root to bind, which finds the title
 * first and the list second, then stores both with the root through the constructor. If either id
 * is absent, bind throws NullPointerException naming it, so an instance made by bind never holds a
 * null view.
 */
package com.vallenix.android.module.snmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.snmanage.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class SnManageBrandSelectHotListBinding implements RootViewProvider {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView hotBrandTitle;

    @NonNull
    public final RecyclerView hotList;

    public SnManageBrandSelectHotListBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView hotBrandTitle, @NonNull RecyclerView hotList) {
        this.rootView = rootView;
        this.hotBrandTitle = hotBrandTitle;
        this.hotList = hotList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SnManageBrandSelectHotListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnManageBrandSelectHotListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Builds the root with parent's LayoutParams but leaves attaching to the check below,
        // which calls parent.addView and so needs a non-null parent.
        View root = inflater.inflate(R.layout.sn_manage_brand_select_hot_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SnManageBrandSelectHotListBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id left in id.
        int id;
        // hot_brand_title is searched first; if both views were absent, the error would name it
        // and never reach hot_list.
        missingId: {
            id = R.id.hot_brand_title;
            TextView hotBrandTitle = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (hotBrandTitle == null) {
                break missingId;
            }

            id = R.id.hot_list;
            // The cast assumes hot_list is declared as a RecyclerView; another type throws
            // ClassCastException.
            RecyclerView hotList = (RecyclerView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (hotList == null) {
                break missingId;
            }

            return new SnManageBrandSelectHotListBinding((ConstraintLayout) rootView, hotBrandTitle,
                    hotList);
        }
        // The failed step's id becomes its package:type/entry name in the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
