/*
 * Dagger factory with no inputs; each get() returns a new ExerciseController.Default, which
 * declares no members of its own.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/** The exercise screen's controller. */
public final class ExerciseControllerFactory implements Factory<ExerciseController> {

    public static ExerciseControllerFactory create() {
        return new ExerciseControllerFactory();
    }

    @Override
    public ExerciseController get() {
        return new ExerciseController.Default();
    }
}
