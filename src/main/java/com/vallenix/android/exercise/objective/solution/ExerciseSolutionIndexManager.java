/*
 * Holds the arguments of an exercise's solution page and picks the solutions it shows. shown
 * returns the given list when onlyError is false. Otherwise it keeps, in order, each solution
 * whose question has no user answer, an answer without content, or an answer that isWrong against
 * the solution's correct answer.
 */
package com.vallenix.android.exercise.objective.solution;

import androidx.lifecycle.ViewModelStore;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.business.question.data.UserAnswer;

import java.util.ArrayList;
import java.util.List;

/**
 * Which questions an exercise's solution page shows: all of them, or with onlyError those that the
 * user left open or answered other than the standard answer.
 */
public class ExerciseSolutionIndexManager {
    public final String tiCourse;
    public final long exerciseId;
    public final boolean onlyError;
    public final int index;
    public final ViewModelStore store;

    public ExerciseSolutionIndexManager(String tiCourse, long exerciseId, boolean onlyError, int index, ViewModelStore store) {
        this.tiCourse = tiCourse;
        this.exerciseId = exerciseId;
        this.onlyError = onlyError;
        this.index = index;
        this.store = store;
    }

    public List<Solution> shown(Exercise exercise, List<Solution> solutions) {
        if (!onlyError) {
            return solutions;
        }
        List<Solution> wrong = new ArrayList<>();
        for (Solution solution : solutions) {
            UserAnswer answer = exercise.userAnswers == null ? null : exercise.userAnswers.get(solution.getId());
            // Worked: given answers for questions 1 and 2, where the answer to 2 is wrong,
            // solutions 1, 2 and 3 give 2 and 3; with no userAnswers map at all, every solution is
            // kept.
            if (answer == null || answer.getAnswer() == null || answer.getAnswer().isWrong(solution.correctAnswer)) {
                wrong.add(solution);
            }
        }
        return wrong;
    }
}
