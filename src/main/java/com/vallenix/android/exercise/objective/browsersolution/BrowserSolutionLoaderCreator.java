/*
 * Makes an ExerciseLoaderImpl for an exercise built by the given supplier, whose solutions are
 * fetched by the question ids on its sheet. The solutions supplier joins those ids with commas,
 * calls the solution API for the course, waits for the first result and names the solutions after
 * the sheet. The component factory then builds the page with a question converter over those
 * solutions and with the index manager, which gives the start position.
 */
package com.vallenix.android.exercise.objective.browsersolution;

import android.text.TextUtils;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.UniSolutions;
import com.vallenix.android.exercise.ExerciseLoader;
import com.vallenix.android.exercise.ExerciseLoaderCreator;
import com.vallenix.android.exercise.ExerciseLoaderImpl;
import com.vallenix.android.exercise.objective.IndexManager;
import com.vallenix.android.exercise.objective.RetainExerciseSupplier;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiHosts;
import unnamed.ApiRequest;
import unnamed.FbAndroidModule;
import unnamed.ObjectiveLoaderFactories;
import unnamed.QuestionConverter;
import unnamed.RetainedDataSupplier;
import unnamed.SolutionApi;

/**
 * Browses the solutions of the questions that an exercise made up on the spot holds (a search
 * result's question, say), starting where the index manager says.
 */
public class BrowserSolutionLoaderCreator implements ExerciseLoaderCreator {
    private static final long serialVersionUID = 1L;

    private final String tiCourse;
    /**
     * Transient: when the creator is serialized, only tiCourse is written, not these two.
     */
    private final transient IndexManager indexManager;
    private final transient RetainExerciseSupplier exerciseSupplier;

    public BrowserSolutionLoaderCreator(String tiCourse, IndexManager indexManager, RetainExerciseSupplier exerciseSupplier) {
        this.tiCourse = tiCourse;
        this.indexManager = indexManager;
        this.exerciseSupplier = exerciseSupplier;
    }

    @Override
    public ExerciseLoader create() {
        return new ExerciseLoaderImpl(exerciseSupplier,
                exercise -> new RetainedDataSupplier<>(UniSolutions.class, () -> {
                    List<String> ids = new ArrayList<>();
                    // Ids 12 and 34 become the strings "12" and "34", then the query value
                    // "12,34".
                    for (long id : exercise.getSheet().questionIds) {
                        ids.add(String.valueOf(id));
                    }
                    UniSolutions solutions = new UniSolutions();
                    solutions.name = exercise.getSheet().getName();
                    solutions.solutions = ApiRequest.create(ApiHosts.getHost(tiCourse), SolutionApi.class)
                            .getSolutions(TextUtils.join(",", ids)).blockingFirst();
                    return solutions;
                }),
                (exercise, solutions, activity) -> ObjectiveLoaderFactories.factory().create(new FbAndroidModule(activity),
                        new QuestionConverter(solutions), tiCourse, exercise, indexManager));
    }
}
