package unnamed;

/** Drives an exercise screen's actions; the default has none. */
public interface ExerciseController {

    class Default implements ExerciseController {
    }
}
