/*
 * Binds the lecture_exercise_list_activity layout: a LinearLayout root with a back image and an
 * included list section. The list section is wrapped in its own LoadListViewBinding. inflate
 * creates the tree and goes through bind, and the private constructor performs the lookups,
 * including the nested bind, once.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vallenix.android.ke.R;
import com.vallenix.android.paging.databinding.LoadListViewBinding;
import unnamed.RootViewProvider;

/**
 * Binding for lecture_exercise_list_activity.
 */
public final class LectureExerciseListActivityBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView back;
    @NonNull
    public final LoadListViewBinding listContent;

    private LectureExerciseListActivityBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.back = rootView.findViewById(R.id.back);
        // list_content names the root of the included layout. That view is handed to
        // LoadListViewBinding.bind, so the list's own views are reached through listContent rather
        // than through fields of this class.
        this.listContent = LoadListViewBinding.bind(rootView.findViewById(R.id.list_content));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LectureExerciseListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LectureExerciseListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lecture_exercise_list_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LectureExerciseListActivityBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout for this cast to succeed.
        return new LectureExerciseListActivityBinding((LinearLayout) rootView);
    }
}
