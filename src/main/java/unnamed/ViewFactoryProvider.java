package unnamed;

/** The graph of an exercise with a time limit per question (SingleTimeExerciseComponentImpl), as the time-limit route's loader asks for it. */
public final class ViewFactoryProvider {

    public static ExerciseViewFactory.Factory factory() {
        return (fbAndroidModule, questionConverter, tiCourse, exercise, timer, noteViewModel) ->
                SingleTimeExerciseComponentImpl.factory().create(fbAndroidModule, questionConverter, tiCourse, exercise);
    }
}
