package unnamed;

/** The state of loading or submitting an exercise: 0 running, 1 done, 2 failed with its message and cause. */
public class ExerciseResult {

    public static final ExerciseResult LOADING = new ExerciseResult(0);
    public static final ExerciseResult SUCCESS = new ExerciseResult(1);

    private final int state;
    private final String message;
    private final Throwable throwable;

    public ExerciseResult(int state) {
        this(state, null, null);
    }

    public ExerciseResult(int state, String message, Throwable throwable) {
        this.state = state;
        this.message = message;
        this.throwable = throwable;
    }

    public int getState() {
        return state;
    }

    public boolean isSuccess() {
        return state == 1;
    }
}
