/*
 * Loads a submitted subjective exercise in one of two modes, chosen by the constructor that built
 * the loader. In the four-argument mode it builds a SubjectiveSolutionContent and returns that as
 * the page. In the five-argument mode it keeps a reporter and the solutions for a ComponentFactory
 * that builds the page. Whether componentFactory is null is the only switch between the modes.
 * loadData fills the fields of the current mode from the exercise and createExerciseEntryPoint
 * reads them, so loadData must run on the same loader first.
 */
package com.vallenix.android.exercise.sujective;

import androidx.lifecycle.ViewModelStore;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.exercise.BaseExerciseLoader;
import com.vallenix.android.exercise.objective.solution.SolutionParams;

import java.util.function.BiFunction;
import java.util.function.Function;

import unnamed.ComponentBase;
import unnamed.ExerciseOptions;
import unnamed.RetainedDataSupplier;
import unnamed.SolutionReporter;
import com.vallenix.android.business.question.data.UniSolutions;
import unnamed.SubjectiveSolutionContent;

/**
 * Loads a submitted subjective exercise and its solution content; the exercise's options decide
 * whether the content shows the score of the answers.
 */
public class SubjectiveSolutionLoader extends BaseExerciseLoader {
    public final SolutionParams params;
    private final RetainedDataSupplier<Exercise> exerciseSupplier;
    private final Function<Exercise, ExerciseOptions> optionsFactory;
    private final BiFunction<Exercise, ViewModelStore, SubjectiveSolutionContent> contentFactory;
    /**
     * Set by loadData in content mode; it stays null until then and in factory mode.
     */
    private SubjectiveSolutionContent content;
    private BiFunction<Exercise, ViewModelStore, SolutionReporter.Builder> reporterFactory;
    private BiFunction<Exercise, ViewModelStore, UniSolutions> solutionsFactory;
    private ComponentFactory componentFactory;
    private SolutionReporter.Builder reporter;
    private UniSolutions solutions;

    public SubjectiveSolutionLoader(SolutionParams params, RetainedDataSupplier<Exercise> exerciseSupplier,
                                    Function<Exercise, ExerciseOptions> optionsFactory,
                                    BiFunction<Exercise, ViewModelStore, SubjectiveSolutionContent> contentFactory) {
        this.params = params;
        this.exerciseSupplier = exerciseSupplier;
        this.optionsFactory = optionsFactory;
        this.contentFactory = contentFactory;
    }

    /** A loader whose page is a solution graph that the factory builds from the exercise, its reporter and its solutions. */
    public SubjectiveSolutionLoader(SolutionParams params, RetainedDataSupplier<Exercise> exerciseSupplier,
                                    BiFunction<Exercise, ViewModelStore, SolutionReporter.Builder> reporterFactory,
                                    BiFunction<Exercise, ViewModelStore, UniSolutions> solutionsFactory,
                                    ComponentFactory componentFactory) {
        // Leaves the options and content factories null, so this loader depends on a non-null
        // componentFactory to keep to the factory branches.
        this(params, exerciseSupplier, null, null);
        this.reporterFactory = reporterFactory;
        this.solutionsFactory = solutionsFactory;
        this.componentFactory = componentFactory;
    }

    @Override
    protected Exercise loadData(ViewModelStore store) {
        Exercise exercise = exerciseSupplier.get(store);
        // Factory mode: the reporter and the solutions are both built from the same exercise and
        // store and kept for createExerciseEntryPoint.
        if (componentFactory != null) {
            reporter = reporterFactory.apply(exercise, store);
            solutions = solutionsFactory.apply(exercise, store);
            return exercise;
        }
        content = contentFactory.apply(exercise, store);
        return exercise;
    }

    @Override
    public ComponentBase createExerciseEntryPoint(Exercise exercise, BaseActivity activity) {
        // Uses the same null check as loadData, so both methods take the same branch.
        if (componentFactory != null) {
            return componentFactory.create(exercise, reporter, solutions, activity);
        }
        // Content mode: the exercise's options are read only at this point. Their answer
        // visibility becomes the content's score visibility, so options that hide answers leave
        // scoreVisible false.
        ExerciseOptions options = optionsFactory.apply(exercise);
        content.scoreVisible = options.isAnswerVisible();
        return content;
    }

    public interface ComponentFactory {
        ComponentBase create(Exercise exercise, SolutionReporter.Builder reporter, UniSolutions solutions, BaseActivity activity);
    }
}
