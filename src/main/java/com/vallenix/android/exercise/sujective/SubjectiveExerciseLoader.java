package com.vallenix.android.exercise.sujective;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.business.question.data.UniSolutions;
import androidx.lifecycle.ViewModelStore;

import com.vallenix.android.exercise.BaseExerciseLoader;
import com.vallenix.android.exercise.ExercisePageUI;
import com.vallenix.android.exercise.timer.TimerParam;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import unnamed.ComponentBase;
import unnamed.ContainerUi;
import unnamed.ExerciseController;
import unnamed.RetainedDataSupplier;
import unnamed.UniSolutionsSupplier;

/**
 * Loads a subjective exercise, then the solutions that the exercise chooses (its questions'
 * stems), and hands both to the component factory that builds its page.
 */
public class SubjectiveExerciseLoader extends BaseExerciseLoader {

    public interface ComponentFactory {
        ComponentBase createComponent(Exercise exercise, UniSolutions uniSolutions, BaseActivity activity);
    }

    /** The page of a subjective exercise: the sheet's name and its questions' stems. */
    public static class DefaultComponentFactory implements ComponentFactory {
        public final String tiCourse;
        public final TimerParam timerParam;

        public DefaultComponentFactory(String tiCourse, TimerParam timerParam) {
            this.tiCourse = tiCourse;
            this.timerParam = timerParam;
        }

        @Override
        public ComponentBase createComponent(Exercise exercise, UniSolutions uniSolutions, BaseActivity activity) {
            List<String> questions = new ArrayList<>();
            for (Solution solution : uniSolutions.solutions) {
                questions.add(solution.content == null ? "" : solution.content);
            }
            String title = exercise.getSheet() != null ? exercise.getSheet().getName() : null;
            return new ComponentBase() {
                @Override
                public ExerciseController getController() {
                    return new ExerciseController.Default();
                }

                @Override
                public ContainerUi create() {
                    return new ExercisePageUI(title, questions, null);
                }
            };
        }
    }

    /** The default page, as the search routes configure it. */
    public static class Config extends DefaultComponentFactory {
        public Config(String tiCourse, TimerParam timerParam) {
            super(tiCourse, timerParam);
        }
    }

    private final RetainedDataSupplier<Exercise> exerciseSupplier;
    private final Function<Exercise, ? extends RetainedDataSupplier<UniSolutions>> solutionsSupplier;
    private final ComponentFactory componentFactory;
    private UniSolutions solutions;

    public SubjectiveExerciseLoader(String tiCourse, TimerParam timerParam, RetainedDataSupplier<Exercise> exerciseSupplier) {
        this(exerciseSupplier, exercise -> new UniSolutionsSupplier(tiCourse, exercise),
                new DefaultComponentFactory(tiCourse, timerParam));
    }

    public SubjectiveExerciseLoader(RetainedDataSupplier<Exercise> exerciseSupplier,
                                    Function<Exercise, ? extends RetainedDataSupplier<UniSolutions>> solutionsSupplier,
                                    ComponentFactory componentFactory) {
        this.exerciseSupplier = exerciseSupplier;
        this.solutionsSupplier = solutionsSupplier;
        this.componentFactory = componentFactory;
    }

    @Override
    protected Exercise loadData(ViewModelStore store) {
        Exercise exercise = exerciseSupplier.get(store);
        solutions = solutionsSupplier.apply(exercise).get(store);
        return exercise;
    }

    @Override
    public ComponentBase createExerciseEntryPoint(Exercise exercise, BaseActivity activity) {
        return componentFactory.createComponent(exercise, solutions, activity);
    }
}
