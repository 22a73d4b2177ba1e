/*
 * Loads an exercise, then its solutions and its report, and keeps both in fields so the solution
 * page can be built from them afterwards. loadData reads the exercise from its retained supplier.
 * It then builds one supplier for the solutions and one for the report from that exercise and
 * reads each from the same view-model store, in that order. createExerciseEntryPoint hands all
 * three and the activity to the factory, so it relies on loadData having run first.
 */
package com.vallenix.android.exercise;

import androidx.lifecycle.ViewModelStore;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.UniSolutions;
import com.vallenix.android.business.question.data.report.ExerciseReport;

import java.util.function.Function;

import unnamed.ComponentBase;
import unnamed.RetainedDataSupplier;

/**
 * Loads a submitted exercise, then its solutions and its report, and hands the three to the
 * component factory that builds the solution page.
 */
public class ExerciseSolutionLoaderImpl extends BaseExerciseLoader {

    public interface ComponentFactory {
        ComponentBase create(Exercise exercise, UniSolutions solutions, ExerciseReport report, BaseActivity activity);
    }

    private final RetainedDataSupplier<Exercise> exerciseSupplier;
    private final Function<Exercise, ? extends RetainedDataSupplier<UniSolutions>> solutionsSupplier;
    /**
     * Like the solutions supplier, this is built per exercise, since which report to load depends
     * on the exercise just read.
     */
    private final Function<Exercise, ? extends RetainedDataSupplier<ExerciseReport>> reportSupplier;
    private final ComponentFactory componentFactory;
    private UniSolutions solutions;
    /**
     * Null until loadData has filled it; the factory receives whatever is here at the time.
     */
    private ExerciseReport report;

    public ExerciseSolutionLoaderImpl(RetainedDataSupplier<Exercise> exerciseSupplier,
                                      Function<Exercise, ? extends RetainedDataSupplier<UniSolutions>> solutionsSupplier,
                                      Function<Exercise, ? extends RetainedDataSupplier<ExerciseReport>> reportSupplier,
                                      ComponentFactory componentFactory) {
        this.exerciseSupplier = exerciseSupplier;
        this.solutionsSupplier = solutionsSupplier;
        this.reportSupplier = reportSupplier;
        this.componentFactory = componentFactory;
    }

    @Override
    protected Exercise loadData(ViewModelStore store) {
        Exercise exercise = exerciseSupplier.get(store);
        solutions = solutionsSupplier.apply(exercise).get(store);
        report = reportSupplier.apply(exercise).get(store);
        return exercise;
    }

    @Override
    public ComponentBase createExerciseEntryPoint(Exercise exercise, BaseActivity activity) {
        return componentFactory.create(exercise, solutions, report, activity);
    }
}
