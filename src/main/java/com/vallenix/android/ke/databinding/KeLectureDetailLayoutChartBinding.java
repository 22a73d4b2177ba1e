/*
 * Wraps the ke_lecture_detail_layout_chart layout, a LinearLayout holding three StudyProgressView
 * instances under the teacher, classmate and my progress ids. inflate produces the tree and
 * forwards it to bind. bind casts the root, and the private constructor picks out the three views
 * by id.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vallenix.android.ke.R;
import com.vallenix.android.ke.my.detail.header.StudyProgressView;
import unnamed.RootViewProvider;

/**
 * Binding for ke_lecture_detail_layout_chart.
 */
public final class KeLectureDetailLayoutChartBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final StudyProgressView teacherProgressView;
    @NonNull
    public final StudyProgressView classmateProgressView;
    @NonNull
    public final StudyProgressView myProgressView;

    /**
     * All three fields have the same type and differ only in the id they read. If two ids were
     * swapped in the layout, the code would still compile and run, but each progress view would
     * receive the other's data.
     */
    private KeLectureDetailLayoutChartBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.teacherProgressView = rootView.findViewById(R.id.teacher_progress_view);
        this.classmateProgressView = rootView.findViewById(R.id.classmate_progress_view);
        this.myProgressView = rootView.findViewById(R.id.my_progress_view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KeLectureDetailLayoutChartBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root's layout_* attributes are not turned into LayoutParams
        // at inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeLectureDetailLayoutChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ke_lecture_detail_layout_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeLectureDetailLayoutChartBinding bind(@NonNull View rootView) {
        return new KeLectureDetailLayoutChartBinding((LinearLayout) rootView);
    }
}
