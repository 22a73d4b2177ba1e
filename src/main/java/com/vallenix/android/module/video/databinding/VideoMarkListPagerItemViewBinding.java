/*
 * Wraps one page of the marks pager: a RecyclerView of marks and a TextView hint for the empty
 * case, looked up once by id in the constructor. The binding is built from an existing view or
 * through inflate.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;

/** Binding for video_mark_list_pager_item_view: one page of the marks list and its empty hint. */
public final class VideoMarkListPagerItemViewBinding implements RootViewProvider {
    @NonNull
    public final View rootView;
    @NonNull
    public final RecyclerView markList;
    @NonNull
    public final TextView emptyHint;

    /**
     * findViewById gives null for an id the layout lacks, and nothing here checks for it. A widget
     * of the wrong type throws ClassCastException at assignment.
     */
    public VideoMarkListPagerItemViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.markList = rootView.findViewById(R.id.mark_list);
        this.emptyHint = rootView.findViewById(R.id.empty_hint);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoMarkListPagerItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. attachToParent true with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.video_mark_list_pager_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new VideoMarkListPagerItemViewBinding(root);
    }
}
