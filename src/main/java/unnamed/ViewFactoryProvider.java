package unnamed;

import com.vallenix.android.exercise.ExercisePageUI;

/** Builds the page of an exercise with a time limit per question: the sheet's name and its questions' stems. */
public final class ViewFactoryProvider {

    public static ExerciseViewFactory.Factory factory() {
        return (fbAndroidModule, questionConverter, tiCourse, exercise, timer, noteViewModel) -> {
            return new ExerciseViewFactory() {
                @Override
                public ExerciseController getController() {
                    return new ExerciseController.Default();
                }

                @Override
                public ContainerUi create() {
                    return ExercisePageUI.of(exercise, questionConverter.solutions, null);
                }
            };
        };
    }
}
