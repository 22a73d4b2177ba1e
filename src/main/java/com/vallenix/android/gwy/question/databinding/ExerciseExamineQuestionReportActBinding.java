/*
 * Holds the views of exercise_examine_question_report_act, looked up once by id when the binding
 * is made. bind fails at once if any of its twelve ids is missing, so every public field is set
 * whenever a binding exists. inflate adds the root to the parent only when asked.
 */
package com.vallenix.android.gwy.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.vallenix.android.exercise.objective.solution.examine.ReportScoreView;
import com.vallenix.android.exercise.objective.solution.examine.ReportTitleView;
import com.vallenix.android.gwy.question.R;
import com.vallenix.android.ubb.UbbView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding for exercise_examine_question_report_act: the examine question's report (score, the
 * user's marks on the text, the reference points and the solution) under a title bar.
 */
public final class ExerciseExamineQuestionReportActBinding implements RootViewProvider {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final View headerBg;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final FrameLayout reportPanel;
    @NonNull
    public final ReportScoreView scoreView;
    @NonNull
    public final ReportTitleView userAnswerTitle;
    /**
     * Shows the user's answer text. It has the same type as solutionView, so only its position in
     * bind tells the two apart.
     */
    @NonNull
    public final UbbView userAnswer;
    @NonNull
    public final ReportTitleView refAnswerTitle;
    @NonNull
    public final ConstraintLayout refAnswerContainer;
    @NonNull
    public final Flow refAnswerGroup;
    @NonNull
    public final ReportTitleView solutionTitle;
    @NonNull
    public final UbbView solutionView;
    @NonNull
    public final TextView titleBar;

    /**
     * Only the root parameter is marked non-null, but the rest are non-null too because bind
     * obtains each one through required.
     */
    private ExerciseExamineQuestionReportActBinding(@NonNull FrameLayout rootView, View headerBg, NestedScrollView scrollView,
                                                    FrameLayout reportPanel, ReportScoreView scoreView,
                                                    ReportTitleView userAnswerTitle, UbbView userAnswer,
                                                    ReportTitleView refAnswerTitle, ConstraintLayout refAnswerContainer,
                                                    Flow refAnswerGroup, ReportTitleView solutionTitle, UbbView solutionView,
                                                    TextView titleBar) {
        this.rootView = rootView;
        this.headerBg = headerBg;
        this.scrollView = scrollView;
        this.reportPanel = reportPanel;
        this.scoreView = scoreView;
        this.userAnswerTitle = userAnswerTitle;
        this.userAnswer = userAnswer;
        this.refAnswerTitle = refAnswerTitle;
        this.refAnswerContainer = refAnswerContainer;
        this.refAnswerGroup = refAnswerGroup;
        this.solutionTitle = solutionTitle;
        this.solutionView = solutionView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExerciseExamineQuestionReportActBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                                  boolean attachToParent) {
        // Passing the parent with attach set to false lets it provide layout params without adding
        // the view; attaching happens next, and only on request.
        View root = inflater.inflate(R.layout.exercise_examine_question_report_act, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExerciseExamineQuestionReportActBinding bind(@NonNull View rootView) {
        // Arguments are matched to fields by position alone, and several share a type: three
        // ReportTitleView titles and two UbbView bodies. Swapping two ids of the same type
        // therefore still compiles and binds the wrong view without any error, so this order must
        // match the constructor's.
        return new ExerciseExamineQuestionReportActBinding((FrameLayout) rootView, required(rootView, R.id.header_bg),
                required(rootView, R.id.scroll_view), required(rootView, R.id.report_panel), required(rootView, R.id.score_view),
                required(rootView, R.id.user_answer_title), required(rootView, R.id.user_answer),
                required(rootView, R.id.ref_answer_title), required(rootView, R.id.ref_answer_container),
                required(rootView, R.id.ref_answer_group), required(rootView, R.id.solution_title),
                required(rootView, R.id.solution_view), required(rootView, R.id.title_bar));
    }

    private static <T extends View> T required(View rootView, int id) {
        // The result type is inferred from the constructor parameter it fills, so an id whose view
        // has another class fails with a ClassCastException there. A missing view throws a
        // NullPointerException naming the id's resource name.
        T view = ViewFinder2.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
