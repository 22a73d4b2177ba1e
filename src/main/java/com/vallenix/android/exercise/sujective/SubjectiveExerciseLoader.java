package com.vallenix.android.exercise.sujective;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.UniSolutions;

import com.vallenix.android.exercise.ExerciseLoaderImpl;
import com.vallenix.android.exercise.timer.TimerCreator;
import com.vallenix.android.exercise.timer.TimerParam;

import java.util.function.Function;

import unnamed.ComponentBase;
import unnamed.ObjectiveExerciseComponentImpl;
import unnamed.ExerciseFeaturesModule;
import unnamed.ExerciseOptions;
import unnamed.FbAndroidModule;
import unnamed.QuestionConverter;
import unnamed.RetainedDataSupplier;
import unnamed.UniSolutionsSupplier;

/**
 * Loads a subjective exercise, then the solutions that the exercise chooses (its questions'
 * stems), and hands both to the component factory that builds its page.
 */
public class SubjectiveExerciseLoader extends ExerciseLoaderImpl {

    public interface ComponentFactory {
        ComponentBase createComponent(Exercise exercise, UniSolutions uniSolutions, BaseActivity activity);
    }

    /**
     * The page of a subjective exercise: the exercise graph's page, where each essay takes its
     * written answer, which is saved, and the exercise is handed in and its report opened.
     */
    public static class DefaultComponentFactory implements ComponentFactory {
        public final String tiCourse;
        public final TimerParam timerParam;

        public DefaultComponentFactory(String tiCourse, TimerParam timerParam) {
            this.tiCourse = tiCourse;
            this.timerParam = timerParam;
        }

        @Override
        public ComponentBase createComponent(Exercise exercise, UniSolutions uniSolutions, BaseActivity activity) {
            return ObjectiveExerciseComponentImpl.componentFactory().create(new FbAndroidModule(activity), new QuestionConverter(uniSolutions),
                    new ExerciseFeaturesModule(new ExerciseOptions(tiCourse, exercise)), tiCourse, exercise,
                    new TimerCreator(exercise, timerParam).create(activity.getLifecycle(), activity.getViewModelStore()), timerParam);
        }
    }

    /** The default page, as the search routes configure it. */
    public static class Config extends DefaultComponentFactory {
        public Config(String tiCourse, TimerParam timerParam) {
            super(tiCourse, timerParam);
        }
    }

    public SubjectiveExerciseLoader(String tiCourse, TimerParam timerParam, RetainedDataSupplier<Exercise> exerciseSupplier) {
        this(exerciseSupplier, exercise -> new UniSolutionsSupplier(tiCourse, exercise),
                new DefaultComponentFactory(tiCourse, timerParam));
    }

    public SubjectiveExerciseLoader(RetainedDataSupplier<Exercise> exerciseSupplier,
                                    Function<Exercise, ? extends RetainedDataSupplier<UniSolutions>> solutionsSupplier,
                                    ComponentFactory componentFactory) {
        super(exerciseSupplier, solutionsSupplier, componentFactory::createComponent);
    }
}
