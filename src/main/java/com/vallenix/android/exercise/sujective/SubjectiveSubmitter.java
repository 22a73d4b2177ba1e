package com.vallenix.android.exercise.sujective;

import com.vallenix.android.exercise.objective.ObjectiveSubmitter;

import unnamed.UserAnswerState;

/** Hands in a subjective (essay) exercise the way an objective one is handed in. */
public class SubjectiveSubmitter extends ObjectiveSubmitter {

    public SubjectiveSubmitter(UserAnswerState userAnswerState) {
        super(userAnswerState);
    }
}
