package com.vallenix.android.gwy.question.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.question.common.render.BaseRender;
import com.vallenix.android.question.common.render.RenderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ExerciseSolutionHost;
import unnamed.SolutionDataSource;

/**
 * The solution page of one question: its content, the correct answer and the user's and, unless the
 * route hides the solution, the labelled parts of its explanation. It reads the solution and the
 * answer from its host screen (ExerciseSolutionHost) and shows them again whenever the host loads
 * the solution anew.
 */
public class BaseSolutionFragment extends Fragment {
    public List<Integer> hideItemIds = new ArrayList<>();
    public LinearLayout column;

    public static final String ARG_TI_COURSE = "tiCourse";
    public static final String ARG_QUESTION_ID = "questionId";
    public static final String ARG_SOURCE = "source";

    /** The arguments of a question's page: its bank, the question and where the question comes from. */
    public static Bundle buildArguments(String tiCourse, long questionId, String source) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TI_COURSE, tiCourse);
        bundle.putLong(ARG_QUESTION_ID, questionId);
        bundle.putString(ARG_SOURCE, source);
        return bundle;
    }

    public static Bundle createArguments(String tiCourse, long questionId, String sheetName,
                                         boolean supportTxyVideo, boolean hideSolution) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TI_COURSE, tiCourse);
        bundle.putLong(ARG_QUESTION_ID, questionId);
        bundle.putString("sheetName", sheetName);
        bundle.putBoolean("supportTxyVideo", supportTxyVideo);
        bundle.putBoolean("hideSolution", hideSolution);
        return bundle;
    }

    public static BaseSolutionFragment newInstance(String tiCourse, long questionId, String sheetName,
                                                   boolean supportTxyVideo, boolean hideSolution) {
        BaseSolutionFragment fragment = new BaseSolutionFragment();
        fragment.setArguments(createArguments(tiCourse, questionId, sheetName, supportTxyVideo, hideSolution));
        return fragment;
    }

    /** The ids of the page's menu items that stay hidden. */
    public void setHideItemIds(List<Integer> hideItemIds) {
        this.hideItemIds = hideItemIds;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        column = new LinearLayout(inflater.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(column);
        return scrollView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SolutionDataSource dataSource = ((ExerciseSolutionHost) requireActivity()).getSolutionDataSource();
        long questionId = requireArguments().getLong("questionId");
        render(dataSource.getSolution(questionId));
        dataSource.getSolutionLiveData(questionId).observe(getViewLifecycleOwner(), this::render);
    }

    /** The question with the correct answer and the user's, then, unless hidden, its explanation's parts. */
    public void render(Solution solution) {
        if (solution == null) {
            return;
        }
        column.removeAllViews();
        UserAnswer answer = ((ExerciseSolutionHost) requireActivity()).getExerciseDataSource().getUserAnswer(solution.id);
        List<BaseRender> renders = new ArrayList<>(SolutionRenderUtils.createAnswerRenders(requireActivity(), solution, column, null, answer, null));
        if (!requireArguments().getBoolean("hideSolution")) {
            renders.addAll(SolutionRenderUtils.createSolutionRenders(this, requireArguments().getString(ARG_TI_COURSE), solution,
                    (ScrollView) column.getParent(), new ArrayList<>(), Collections.emptyList(), false));
        }
        RenderHelper.render(column, renders);
    }
}
