/*
 * A Dagger factory that builds a new SessionState on each get. It reads the course and the
 * exercise from their providers at that moment, not when the factory is made.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.business.question.data.Exercise;

/** The course exercise's listener, which opens its report. */
public final class SessionStateFactory implements Factory<ExerciseListener> {
    private final Provider<String> courseProvider;
    private final Provider<Exercise> exerciseProvider;

    public SessionStateFactory(Provider<String> courseProvider, Provider<Exercise> exerciseProvider) {
        this.courseProvider = courseProvider;
        this.exerciseProvider = exerciseProvider;
    }

    public static SessionStateFactory create(Provider<String> courseProvider, Provider<Exercise> exerciseProvider) {
        return new SessionStateFactory(courseProvider, exerciseProvider);
    }

    @Override
    public ExerciseListener get() {
        // Nothing is cached between calls; each get reads both providers again.
        return new SessionState(courseProvider.get(), exerciseProvider.get());
    }
}
