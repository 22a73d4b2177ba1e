package unnamed;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.exercise.timer.TimerParam;

/**
 * The graph of an objective exercise screen (ExerciseComponentImpl, ObjectiveExerciseComponentImpl): its
 * controller and UI, and the two ways such a graph is made from the loaded exercise.
 */
public interface ExerciseGraph extends ComponentBase {

    interface Builder {
        ExerciseGraph create(FbAndroidModule androidModule, QuestionConverter questionConverter,
                ExerciseRequestFactory exerciseRequestFactory, String bizId, Exercise exercise,
                ExerciseTimer exerciseConfig, TimerParam timerParam, ExerciseListener exerciseListener);
    }

    interface ComponentFactory {
        ExerciseGraph create(FbAndroidModule fbAndroidModule, QuestionConverter questionConverter,
                ExerciseFeaturesModule exerciseFeaturesModule, String id, Exercise exercise,
                ExerciseTimer exerciseConfig, TimerParam timerParam);
    }
}
