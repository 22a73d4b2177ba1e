/*
 * Binds the tab_lecture_course layout, whose root is a LinearLayout, and exposes no child views.
 * The one-argument inflate makes a detached instance. The three-argument form inflates without
 * attaching, adds the root to parent on request, then wraps it through bind.
 */
package com.vallenix.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vallenix.android.im.R;
import unnamed.RootViewProvider;

/**
 * Binding for tab_lecture_course.
 */
public final class TabLectureCourseBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;

    private TabLectureCourseBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabLectureCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabLectureCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here, so root is the layout itself; it is added to parent by hand, and
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.tab_lecture_course, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabLectureCourseBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new TabLectureCourseBinding((LinearLayout) rootView);
    }
}
