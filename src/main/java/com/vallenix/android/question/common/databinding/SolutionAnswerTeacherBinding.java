/*
 * Binds the teacher's marking views (avatar, name, review time, score, full score) and their
 * container. It has no inflate, so callers pass a view already built, and that view is kept as the
 * root as given, with no cast.
 */
package com.vallenix.android.question.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.question.common.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/** Binding for solution_answer_teacher: who marked the answer, when, and the score. */
public final class SolutionAnswerTeacherBinding implements RootViewProvider {
    @NonNull
    private final View rootView;
    @NonNull
    public final View reviewInfo;
    @NonNull
    public final ImageView teacherAvatar;
    @NonNull
    public final TextView teacherName;
    @NonNull
    public final TextView reviewTime;
    @NonNull
    public final TextView score;
    @NonNull
    public final TextView fullScore;

    private SolutionAnswerTeacherBinding(@NonNull View rootView, @NonNull View reviewInfo, @NonNull ImageView teacherAvatar,
                                         @NonNull TextView teacherName, @NonNull TextView reviewTime,
                                         @NonNull TextView score, @NonNull TextView fullScore) {
        this.rootView = rootView;
        this.reviewInfo = reviewInfo;
        this.teacherAvatar = teacherAvatar;
        this.teacherName = teacherName;
        this.reviewTime = reviewTime;
        this.score = score;
        this.fullScore = fullScore;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The root is whatever view was passed to bind, which can be an outer layout rather than
        // this layout's own top view.
        return rootView;
    }

    /** Binds the marking's views wherever they sit under the root (the layout is included in others). */
    @NonNull
    public static SolutionAnswerTeacherBinding bind(@NonNull View rootView) {
        // Missing views are reported in argument order, review_info first. teacherAvatar must be
        // an ImageView and the other four views TextViews, or the call fails with a
        // ClassCastException.
        return new SolutionAnswerTeacherBinding(rootView, required(rootView, R.id.review_info),
                required(rootView, R.id.teacher_avatar), required(rootView, R.id.teacher_name),
                required(rootView, R.id.review_time), required(rootView, R.id.score), required(rootView, R.id.full_score));
    }

    private static <T extends View> T required(View rootView, int id) {
        // findViewById checks the root itself and all its descendants, however deep the marking
        // views are nested.
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
