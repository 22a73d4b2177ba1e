/*
 * Wraps the total-count text of a small LinearLayout layout. inflate and bind both end in the
 * private constructor, which finds the text by id once.
 */
package com.vallenix.android.snke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vallenix.android.snke.R;
import unnamed.RootViewProvider;

/**
 * Binding for sn_my_lecture_detail_total_view.
 */
public final class SnMyLectureDetailTotalViewBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView totalCount;

    private SnMyLectureDetailTotalViewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // The text is looked up under the root only, so a layout without that id leaves the field
        // null.
        this.totalCount = rootView.findViewById(R.id.total_count);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SnMyLectureDetailTotalViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached view and leaves it to the caller to add it to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnMyLectureDetailTotalViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added afterwards, so a null parent works only when attachToParent
        // is false.
        View root = inflater.inflate(R.layout.sn_my_lecture_detail_total_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SnMyLectureDetailTotalViewBinding bind(@NonNull View rootView) {
        return new SnMyLectureDetailTotalViewBinding((LinearLayout) rootView);
    }
}
