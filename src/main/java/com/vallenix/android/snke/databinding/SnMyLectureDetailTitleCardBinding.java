/*
 * Typed view references for the lecture detail title card: its title and time texts and the
 * container for function entries, found once by id on a ConstraintLayout root. Both inflate forms
 * end in bind, which builds the holder around the given root.
 */
package com.vallenix.android.snke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.vallenix.android.snke.R;
import unnamed.RootViewProvider;

/**
 * Binding for sn_my_lecture_detail_title_card.
 */
public final class SnMyLectureDetailTitleCardBinding implements RootViewProvider {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView time;
    @NonNull
    public final LinearLayout functionContainer;

    /**
     * The fields are found by lookup under the root rather than passed in, so bind needs the
     * complete layout.
     */
    private SnMyLectureDetailTitleCardBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.title = rootView.findViewById(R.id.title);
        this.time = rootView.findViewById(R.id.time);
        this.functionContainer = rootView.findViewById(R.id.function_container);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SnMyLectureDetailTitleCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnMyLectureDetailTitleCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true and parent is null, this fails at addView.
        View root = inflater.inflate(R.layout.sn_my_lecture_detail_title_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SnMyLectureDetailTitleCardBinding bind(@NonNull View rootView) {
        // Any root that isn't a ConstraintLayout fails this cast.
        return new SnMyLectureDetailTitleCardBinding((ConstraintLayout) rootView);
    }
}
