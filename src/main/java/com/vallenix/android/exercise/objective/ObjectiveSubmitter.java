package com.vallenix.android.exercise.objective;

import unnamed.ObjectiveSubmitterType;
import unnamed.UserAnswerState;

/**
 * Hands in an exercise: the user's answers are sent to the server, which marks the exercise done.
 */
public class ObjectiveSubmitter implements ObjectiveSubmitterType {
    public final UserAnswerState userAnswerState;

    public ObjectiveSubmitter(UserAnswerState userAnswerState) {
        this.userAnswerState = userAnswerState;
    }

    @Override
    public void submit() {
        userAnswerState.syncAnswers(null);
    }
}
