/*
 * Binds moment_enroll_list_activity: its LinearLayout root, an EnrollFilterView and a nested
 * LoadListViewBinding for the list part. inflate creates the tree and passes its root to bind.
 * bind finds the filter view and builds the nested binding from the view with ID list_content.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.zhaokao.enroll.EnrollFilterView;
import com.vallenix.android.paging.databinding.LoadListViewBinding;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding for moment_enroll_list_activity: the filter header over the paged list of notices.
 */
public final class MomentEnrollListActivityBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final EnrollFilterView filterView;
    /**
     * A binding rather than a view, so the list's own children are reached through this object's
     * fields.
     */
    @NonNull
    public final LoadListViewBinding listView;

    public MomentEnrollListActivityBinding(@NonNull LinearLayout rootView, @NonNull EnrollFilterView filterView,
            @NonNull LoadListViewBinding listView) {
        this.rootView = rootView;
        this.filterView = filterView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentEnrollListActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach set to false lets parent supply the root's layout params while inflate returns
        // the layout's root for bind.
        View root = inflater.inflate(R.layout.moment_enroll_list_activity, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentEnrollListActivityBinding bind(@NonNull View rootView) {
        // The view with ID list_content is passed to LoadListViewBinding.bind, so that view is
        // treated as the root of the nested binding and its children are bound by that class's
        // rules.
        return new MomentEnrollListActivityBinding((LinearLayout) rootView,
                (EnrollFilterView) ViewFinder2.findChildViewById(rootView, R.id.filter_view),
                LoadListViewBinding.bind(ViewFinder2.findChildViewById(rootView, R.id.list_content)));
    }
}
