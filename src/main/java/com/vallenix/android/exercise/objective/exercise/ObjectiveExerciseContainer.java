package com.vallenix.android.exercise.objective.exercise;

import com.vallenix.android.exercise.ExerciseContainer;

import java.util.Collections;
import java.util.List;

import unnamed.BridgeExercisePageListener;
import unnamed.ExerciseActivityHost;
import unnamed.QuestionHost;

/**
 * The exercise screen of the objective exercise and practice routes. The older question pages in it
 * find their host here: the bridge view model and the pager that its page listener joins.
 */
public class ObjectiveExerciseContainer extends ExerciseContainer implements ExerciseActivityHost {

    private BridgeExercisePageListener pageListener;

    public void addPageListener(BridgeExercisePageListener listener) {
        this.pageListener = listener;
    }

    @Override
    public QuestionHost getDataProvider() {
        return pageListener == null ? null : pageListener.getHost();
    }

    @Override
    public String getTiCourse() {
        return pageListener == null ? null : pageListener.getHost().getTiCourse();
    }

    @Override
    public int getCurrentIndex() {
        return pageListener == null ? 0 : pageListener.getCurrentIndex();
    }

    @Override
    public List<Long> getQuestionIds() {
        return pageListener == null ? Collections.emptyList() : pageListener.getHost().getQuestionIds();
    }

    @Override
    public void setCurrentPage(int page) {
        if (pageListener != null) {
            pageListener.setCurrentPage(page);
        }
    }

    @Override
    public boolean isAnswerSheetSupported() {
        return false;
    }

    @Override
    public boolean isScratchSupported() {
        return false;
    }

    @Override
    public String getPracticeType() {
        return "exercise";
    }
}
