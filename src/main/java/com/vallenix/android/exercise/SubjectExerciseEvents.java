package com.vallenix.android.exercise;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Solution;

import java.util.List;

import unnamed.UserAnswerState;

/**
 * What follows an answer given to one of the exercise's writing questions: the answers kept so far
 * are sent to the server.
 */
public class SubjectExerciseEvents {
    public final Exercise exercise;
    public final List<Long> questionIds;
    public final UserAnswerState userAnswerState;
    public final BaseActivity activity;

    public SubjectExerciseEvents(Exercise exercise, List<Long> questionIds, UserAnswerState userAnswerState,
                                 BaseActivity activity) {
        this.exercise = exercise;
        this.questionIds = questionIds;
        this.userAnswerState = userAnswerState;
        this.activity = activity;
    }

    /** Sends the kept answers once the answer of the solution's question is in; other questions send nothing. */
    public Runnable getAnswerRunnable(Solution solution) {
        return () -> {
            if (questionIds.contains(solution.getId())) {
                userAnswerState.syncAnswers(null);
            }
        };
    }
}
