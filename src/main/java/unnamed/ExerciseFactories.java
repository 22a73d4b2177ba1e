package unnamed;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.exercise.ExercisePageUI;
import com.vallenix.android.exercise.timer.TimerParam;

/** Builds the page of a recite exercise: the sheet's name and its questions' stems, read through. */
public final class ExerciseFactories {

    public static Factory factory() {
        return new Factory();
    }

    public static final class Factory {
        public ComponentBase create(FbAndroidModule fbAndroidModule, QuestionConverter questionConverter,
                                    ExerciseRequestFactory optionsFactory, String tiCourse, Exercise exercise,
                                    ExerciseTimer timer, TimerParam timerParam) {
            return new ComponentBase() {
                @Override
                public ExerciseController getController() {
                    return new ExerciseController.Default();
                }

                @Override
                public ContainerUi create() {
                    return ExercisePageUI.of(exercise, questionConverter.solutions, null);
                }
            };
        }
    }
}
