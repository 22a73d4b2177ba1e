/*
 * Draws a question card in the container for each question the engine adds, and removes it when
 * the engine ends or removes that same question. setPresenter must run before any question can
 * show, because it registers the engine listener and the submit button calls the presenter. Engine
 * callbacks are posted to the UI thread. The current question and the selected option indices are
 * shared by showQuestion, onOptionClick and submit. onAnswer, called with the answered question,
 * shows a confirmation toast and closes its card.
 */
package com.vallenix.android.module.video.play.common.question;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.databinding.VideoQuestionOptionsViewBinding;
import com.vallenix.android.truman.common.data.Question;
import com.vallenix.android.truman.engine.CallbackListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnswerListener;
import unnamed.DensityUtils;
import unnamed.OrientationAware;
import unnamed.ToastHelper;

/**
 * The room's question card: a question the teacher puts up shows its options (A, B, ...); the
 * user picks one (or several) and submits, and the card goes when the question ends.
 */
public class QuestionComponent implements AnswerListener, OrientationAware {

    public final FbActivity activity;
    public final LinearLayout container;
    public QuestionPresenter presenter;
    public VideoQuestionOptionsViewBinding optionsView;
    public Question question;
    /**
     * Zero-based option indices, e.g. A is 0 and C is 2; cleared for each new question.
     */
    public final List<Integer> selected = new ArrayList<>();

    public QuestionComponent(@NonNull FbActivity activity, @NonNull LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    public void setPresenter(@NonNull QuestionPresenter presenter) {
        this.presenter = presenter;
        // The listener goes on the presenter's engine, so questions start arriving only once a
        // presenter is set.
        presenter.baseEngine.addCallbackListener(new CallbackListener() {
            @Override
            public void onAddQuestion(Question question) {
                activity.runOnUiThread(() -> showQuestion(question));
            }

            @Override
            public void onEndQuestion(long questionId) {
                activity.runOnUiThread(() -> closeQuestion(questionId));
            }

            @Override
            public void onRemoveQuestion(long questionId) {
                // Ending and removing a question both close the card the same way.
                activity.runOnUiThread(() -> closeQuestion(questionId));
            }
        });
    }

    public void showQuestion(Question question) {
        this.question = question;
        selected.clear();
        // A new question replaces any card still showing, and its selection starts empty.
        container.removeAllViews();
        optionsView = VideoQuestionOptionsViewBinding.inflate(LayoutInflater.from(activity), container, true);
        for (int i = 0; i < question.optionNum; i++) {
            int option = i;
            TextView optionView = new TextView(activity);
            // Labels count up from 'A'; e.g. the third option (i = 2) is 'C'.
            optionView.setText(String.valueOf((char) ('A' + i)));
            int padding = DensityUtils.dp2px(10);
            optionView.setPadding(padding, padding, padding, padding);
            optionView.setOnClickListener(v -> onOptionClick(option));
            optionsView.optionsContainer.addView(optionView);
        }
        // The submit button hands over a copy, so later taps don't change an answer already passed
        // on; an empty selection is submitted as it is.
        optionsView.submitButton.setOnClickListener(v -> presenter.onAnswer(question, new ArrayList<>(selected)));
        container.setVisibility(View.VISIBLE);
    }

    /** A single-choice question keeps one option; a multi-choice one toggles each. */
    public void onOptionClick(int option) {
        if (question.isSingleOption()) {
            selected.clear();
            selected.add(option);
        } else if (!selected.remove(Integer.valueOf(option))) {
            selected.add(option);
        }
        // Every option view's state is redrawn from selected, which relies on child i being option
        // i, as showQuestion adds them.
        for (int i = 0; i < optionsView.optionsContainer.getChildCount(); i++) {
            optionsView.optionsContainer.getChildAt(i).setSelected(selected.contains(i));
        }
    }

    public void closeQuestion(long questionId) {
        // Closes only when the id matches the question on screen, so an end for an older or
        // unknown question is ignored.
        if (question != null && question.questionId == questionId) {
            question = null;
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnswer(Question question, List<Integer> answer) {
        ToastHelper.show("答案已提交");
        closeQuestion(question.questionId);
    }
}
