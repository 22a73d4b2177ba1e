/*
 * Builds a component for an exercise page: create captures its arguments, and the component
 * returns a new default controller and a page UI on each call.
 */
package unnamed;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.exercise.ExercisePageUI;
import com.vallenix.android.exercise.objective.IndexManager;

/** Builds the page that browses a paper's solutions: the sheet's name and its questions' stems. */
public final class ObjectiveLoaderFactories {

    public static Factory factory() {
        return new Factory();
    }

    public static final class Factory {
        public ComponentBase create(FbAndroidModule fbAndroidModule, QuestionConverter questionConverter, String tiCourse,
                                    Exercise exercise, IndexManager indexManager) {
            return new ComponentBase() {
                @Override
                public ExerciseController getController() {
                    return new ExerciseController.Default();
                }

                @Override
                public ContainerUi create() {
                    // Each call builds a new page UI from the exercise captured at create time and
                    // the converter's solutions field as read at that moment.
                    return ExercisePageUI.of(exercise, questionConverter.solutions, null);
                }
            };
        }
    }
}
