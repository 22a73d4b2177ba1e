/*
 * Binds the my_lecture_detail_offline_select_seat_popup_view layout: an arrow image, a time label
 * and a time value, and two TextViews named as before-open and after-open buttons, all inside a
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind casts the root, and
 * the private constructor finds each view by id once.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.vallenix.android.ke.R;
import unnamed.RootViewProvider;

/**
 * Binding for my_lecture_detail_offline_select_seat_popup_view.
 */
public final class MyLectureDetailOfflineSelectSeatPopupViewBinding implements RootViewProvider {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final TextView timeLabel;
    @NonNull
    public final TextView timeValue;
    @NonNull
    public final TextView beforeOpenButton;
    @NonNull
    public final TextView afterOpenButton;

    /**
     * beforeOpenButton and afterOpenButton are typed as TextView rather than Button. Their click
     * handling comes only from listeners the caller sets on them.
     */
    private MyLectureDetailOfflineSelectSeatPopupViewBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.arrow = rootView.findViewById(R.id.arrow);
        this.timeLabel = rootView.findViewById(R.id.time_label);
        this.timeValue = rootView.findViewById(R.id.time_value);
        this.beforeOpenButton = rootView.findViewById(R.id.before_open_button);
        this.afterOpenButton = rootView.findViewById(R.id.after_open_button);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyLectureDetailOfflineSelectSeatPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyLectureDetailOfflineSelectSeatPopupViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives the root its LayoutParams without attaching it. addView runs only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.my_lecture_detail_offline_select_seat_popup_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyLectureDetailOfflineSelectSeatPopupViewBinding bind(@NonNull View rootView) {
        // The view must be a ConstraintLayout, or the cast fails.
        return new MyLectureDetailOfflineSelectSeatPopupViewBinding((ConstraintLayout) rootView);
    }
}
