/*
 * Loads an exercise and then the solutions that depend on it, and keeps the solutions in a field
 * so the page component can be built from them later. loadData reads the exercise from its
 * retained supplier, builds a solutions supplier from that exercise and reads it from the same
 * view-model store. createExerciseEntryPoint then passes both, with the activity, to the factory.
 * loadData has to run first, or the factory gets null solutions.
 */
package com.vallenix.android.exercise;

import androidx.lifecycle.ViewModelStore;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.UniSolutions;

import java.util.function.Function;

import unnamed.ComponentBase;
import unnamed.RetainedDataSupplier;

/**
 * Loads an exercise, then the solutions (questions) that the exercise chooses, and hands both to
 * the component factory that builds its page.
 */
public class ExerciseLoaderImpl extends BaseExerciseLoader {

    /**
     * Builds the page from the exercise, the solutions that loadData fetched for it, and the
     * activity.
     */
    public interface ComponentFactory {
        ComponentBase create(Exercise exercise, UniSolutions solutions, BaseActivity activity);
    }

    private final RetainedDataSupplier<Exercise> exerciseSupplier;
    private final Function<Exercise, ? extends RetainedDataSupplier<UniSolutions>> solutionsSupplier;
    private final ComponentFactory componentFactory;
    private UniSolutions solutions;

    public ExerciseLoaderImpl(RetainedDataSupplier<Exercise> exerciseSupplier,
                              Function<Exercise, ? extends RetainedDataSupplier<UniSolutions>> solutionsSupplier,
                              ComponentFactory componentFactory) {
        this.exerciseSupplier = exerciseSupplier;
        this.solutionsSupplier = solutionsSupplier;
        this.componentFactory = componentFactory;
    }

    @Override
    protected Exercise loadData(ViewModelStore store) {
        Exercise exercise = exerciseSupplier.get(store);
        // The solutions supplier is made per exercise, so it can only be built once the exercise
        // is in hand; both reads use the same store.
        solutions = solutionsSupplier.apply(exercise).get(store);
        return exercise;
    }

    @Override
    public ComponentBase createExerciseEntryPoint(Exercise exercise, BaseActivity activity) {
        return componentFactory.create(exercise, solutions, activity);
    }
}
