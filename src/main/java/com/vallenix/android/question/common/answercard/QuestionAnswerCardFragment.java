/*
 * Builds the exercise's answer card in code: a white vertical layout with a 5-column grid of cells
 * and, unless the card is read-only, a submit bar under it. refreshAnswerCard draws the cells from
 * the QuestionHost, so the host and the view must both be set before anything shows. A cell counts
 * as answered from the host or from the set given to applyAnswers. Tapping a question cell moves
 * the ExerciseActivityHost to that question's page and removes the card; performSubmit removes the
 * card and then submits through the host when it can.
 */
package com.vallenix.android.question.common.answercard;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.FbFragment;

import java.util.HashSet;
import java.util.Set;

import unnamed.AnswerCardViewModel;
import unnamed.DensityUtils;
import unnamed.ExerciseActivityHost;
import unnamed.FragmentUtils;
import unnamed.HostUtils;
import unnamed.QuestionHost;
import unnamed.SubmittableQuestionPresenter;

/**
 * The answer card of an exercise: a cell per question in the sheet's order (chapters as headers),
 * filled when answered; a tap turns the screen to that question and closes the card, and the
 * submit button under it hands the exercise in.
 */
public class QuestionAnswerCardFragment extends FbFragment {

    /**
     * Number of grid columns; it is also passed to createDataFromProblem so the cells' column
     * values fit the same row width.
     */
    public static final int COLUMN_COUNT = 5;

    public QuestionHost host;
    public AnswerCardViewModel exerciseViewModel;
    public TextView submitButton;
    public RecyclerView recyclerView;
    public AnswerCardAdapter adapter;
    /**
     * Ids reported through applyAnswers. A cell counts as answered if its id is here or the host
     * has an answer for it.
     */
    public final Set<Long> answeredIds = new HashSet<>();

    public static Bundle createArguments(boolean readOnly) {
        return createArguments(false, readOnly);
    }

    /**
     * Only readOnly is read in this class, by createView; useSheet is stored beside it.
     */
    public static Bundle createArguments(boolean useSheet, boolean readOnly) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("useSheet", useSheet);
        bundle.putBoolean("readOnly", readOnly);
        return bundle;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // A clickable root takes taps itself, so they do not reach the views under the card.
        layout.setClickable(true);
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), COLUMN_COUNT));
        // Height 0 with weight 1 lets the grid fill the space left above the 48dp button.
        layout.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        submitButton = new TextView(inflater.getContext());
        submitButton.setText("交卷");
        submitButton.setGravity(Gravity.CENTER);
        submitButton.setTextColor(Color.WHITE);
        submitButton.setBackgroundColor(Color.parseColor("#3C7CFC"));
        // With no arguments at all, the button shows.
        submitButton.setVisibility(getArguments() != null && getArguments().getBoolean("readOnly") ? View.GONE : View.VISIBLE);
        layout.addView(submitButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(48)));
        return layout;
    }

    /** Lays the cells out once the host's exercise is there, else shows the answered ones again. */
    public void refreshAnswerCard() {
        // Before the view exists or the host has its exercise, nothing happens; a later call draws
        // the card.
        if (host == null || host.getExercise() == null || recyclerView == null) {
            return;
        }
        // Every answered question is reported to the view model on each refresh, not only the
        // newly answered ones.
        for (Long questionId : host.getQuestionIds()) {
            if (host.hasAnswer(questionId) && exerciseViewModel != null) {
                exerciseViewModel.markAnswered(questionId);
            }
        }
        // The adapter and its cell list are built on the first full call only; later calls just
        // rebind the same cells, so the answered state is read again.
        if (adapter == null) {
            adapter = new AnswerCardAdapter(AnswerCardAdapter.createDataFromProblem(host, COLUMN_COUNT), this::onItemClick,
                    id -> answeredIds.contains(id) || host.hasAnswer(id), id -> false, id -> false, id -> false);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /** Answers known from elsewhere (such as an earlier opening of the card). */
    public void applyAnswers(Set<Long> answers) {
        answeredIds.addAll(answers);
        refreshAnswerCard();
    }

    private void onItemClick(int position) {
        // Header cells hold a Chapter rather than a Long, so tapping one turns no page but still
        // closes the card.
        Object questionId = adapter.data.get(position).value;
        ExerciseActivityHost activityHost = HostUtils.findHost(this, ExerciseActivityHost.class);
        if (activityHost != null && questionId instanceof Long) {
            // The page is the id's place in the host's page state list.
            activityHost.setCurrentPage(host.getPageState().indexOf((Long) questionId));
        }
        FragmentUtils.removeFragment(this, 0);
    }

    public FbActivity getBaseActivity() {
        return getFbActivity();
    }

    /** Closes the card and hands the exercise in. */
    public void performSubmit(FbActivity activity, QuestionHost questionHost) {
        // The card is removed before the submit call. The activity argument is not read here.
        FragmentUtils.removeFragment(this, 0);
        if (questionHost instanceof SubmittableQuestionPresenter) {
            ((SubmittableQuestionPresenter) questionHost).submit();
        }
    }
}
