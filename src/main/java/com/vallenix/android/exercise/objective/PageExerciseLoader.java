/*
 * Loads only the exercise itself and leaves everything its page needs to the component factory.
 * loadData reads the exercise from the retained supplier in the given store.
 * createExerciseEntryPoint passes that exercise and the activity to the factory, so no state
 * passes between the two calls besides the exercise handed in.
 */
package com.vallenix.android.exercise.objective;

import androidx.lifecycle.ViewModelStore;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.exercise.BaseExerciseLoader;

import java.util.function.BiFunction;

import unnamed.ComponentBase;
import unnamed.RetainedDataSupplier;

/** Loads an exercise and hands it to the component factory, which loads what its page pages through. */
public class PageExerciseLoader extends BaseExerciseLoader {
    private final RetainedDataSupplier<Exercise> exerciseSupplier;
    private final BiFunction<Exercise, BaseActivity, ComponentBase> componentFactory;

    public PageExerciseLoader(RetainedDataSupplier<Exercise> exerciseSupplier,
                              BiFunction<Exercise, BaseActivity, ComponentBase> componentFactory) {
        this.exerciseSupplier = exerciseSupplier;
        this.componentFactory = componentFactory;
    }

    @Override
    protected Exercise loadData(ViewModelStore store) {
        // Nothing else is loaded here, so the loader's work off the main thread ends with the
        // exercise.
        return exerciseSupplier.get(store);
    }

    @Override
    public ComponentBase createExerciseEntryPoint(Exercise exercise, BaseActivity activity) {
        return componentFactory.apply(exercise, activity);
    }
}
