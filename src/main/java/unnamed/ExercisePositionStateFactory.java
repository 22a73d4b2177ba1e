/*
 * Hands out a new ExercisePositionState on every get() and takes no dependencies; create()
 * likewise returns a new factory on each call.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/** The page that the exercise screen shows. */
public final class ExercisePositionStateFactory implements Factory<ExercisePositionState> {

    public static ExercisePositionStateFactory create() {
        return new ExercisePositionStateFactory();
    }

    @Override
    public ExercisePositionState get() {
        return new ExercisePositionState();
    }
}
