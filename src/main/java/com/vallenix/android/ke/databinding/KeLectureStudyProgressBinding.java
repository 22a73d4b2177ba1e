/*
 * Gives typed access to the ke_lecture_study_progress layout: a label TextView, a StudyProgressBar
 * and a progress TextView inside a LinearLayout root. inflate builds the tree and passes it to
 * bind. bind casts the root and lets the private constructor find each view by id once.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vallenix.android.ke.R;
import com.vallenix.android.ke.my.detail.header.StudyProgressBar;
import unnamed.RootViewProvider;

/**
 * Binding for ke_lecture_study_progress.
 */
public final class KeLectureStudyProgressBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final StudyProgressBar progressBar;
    @NonNull
    public final TextView progressText;

    /**
     * This class only finds the label, bar and progress text. Setting their text and the bar's
     * value is left to the caller.
     */
    private KeLectureStudyProgressBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.labelText = rootView.findViewById(R.id.label_text);
        this.progressBar = rootView.findViewById(R.id.progress_bar);
        this.progressText = rootView.findViewById(R.id.progress_text);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KeLectureStudyProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeLectureStudyProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams without adding the view. addView below runs only for
        // attachToParent, which needs a non-null parent.
        View root = inflater.inflate(R.layout.ke_lecture_study_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeLectureStudyProgressBinding bind(@NonNull View rootView) {
        return new KeLectureStudyProgressBinding((LinearLayout) rootView);
    }
}
