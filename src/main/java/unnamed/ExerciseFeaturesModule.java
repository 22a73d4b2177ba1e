package unnamed;

/** The switches of an exercise component's features; without options, each feature keeps its default. */
public class ExerciseFeaturesModule {
    public final ExerciseOptions options;

    public ExerciseFeaturesModule() {
        this(null);
    }

    public ExerciseFeaturesModule(ExerciseOptions options) {
        this.options = options;
    }
}
