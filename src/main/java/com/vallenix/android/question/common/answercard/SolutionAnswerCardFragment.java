/*
 * Builds a solution screen's answer card in code from the hosting activity: one 44dp square cell
 * per visible question in a 5-column grid inside a scroll view. Each cell is judged by
 * AnswerCardUtils.isWrong from the question's solution, the user's answer and the solution
 * source's extra. A tap sets the host's current index and removes the card.
 */
package com.vallenix.android.question.common.answercard;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vallenix.android.business.question.data.Solution;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.ExerciseSolutionHost;
import unnamed.FragmentUtils;

/**
 * The answer card of a solution screen: one numbered cell per question that the screen shows
 * (only the wrong ones in wrong-only mode), red when the question was answered wrong; a tap turns
 * the screen to that question and closes the card.
 */
public class SolutionAnswerCardFragment extends Fragment {

    public static SolutionAnswerCardFragment newInstance(boolean onlyError) {
        SolutionAnswerCardFragment fragment = new SolutionAnswerCardFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("onlyError", onlyError);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity must implement ExerciseSolutionHost; any other activity fails this cast
        // with a ClassCastException.
        ExerciseSolutionHost host = (ExerciseSolutionHost) requireActivity();
        List<Long> questionIds = host.getVisibleQuestionIds();
        GridLayout grid = new GridLayout(inflater.getContext());
        grid.setColumnCount(5);
        int size = DensityUtils.dp2px(44f);
        for (int i = 0; i < questionIds.size(); i++) {
            long questionId = questionIds.get(i);
            Solution solution = host.getSolutionDataSource().getSolution(questionId);
            boolean wrong = AnswerCardUtils.isWrong(solution, host.getExerciseDataSource().getUserAnswer(questionId),
                    host.getSolutionDataSource().getExtra(questionId));
            TextView cell = new TextView(inflater.getContext());
            // Numbers follow the place in the host's visible list, not in the exercise: if the
            // host shows only questions 2, 5 and 9, their cells read 1, 2 and 3.
            cell.setText(String.valueOf(i + 1));
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(wrong ? Color.parseColor("#FF6565") : Color.parseColor("#3C7CFC"));
            // A final copy of i for the listener, so the host gets the index within the visible
            // list.
            final int index = i;
            cell.setOnClickListener(v -> {
                host.setCurrentIndex(index);
                FragmentUtils.removeFragment(this, 0);
            });
            grid.addView(cell, new ViewGroup.LayoutParams(size, size));
        }
        // The scroll view lets a long grid scroll. Being clickable, it takes taps that would
        // otherwise pass through to the screen below.
        ScrollView scrollView = new ScrollView(inflater.getContext());
        scrollView.setBackgroundColor(Color.WHITE);
        scrollView.setClickable(true);
        scrollView.addView(grid);
        return scrollView;
    }
}
