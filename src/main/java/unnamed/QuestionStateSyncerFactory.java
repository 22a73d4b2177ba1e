/*
 * Supplies QuestionStateSyncer instances for the dependency graph. The syncer takes no inputs, so
 * the factory holds no providers and keeps no state.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.exercise.objective.exercise.questions.QuestionStateSyncer;

/** Keeps the question pages' states in step. */
public final class QuestionStateSyncerFactory implements Factory<QuestionStateSyncer> {

    public static QuestionStateSyncerFactory create() {
        return new QuestionStateSyncerFactory();
    }

    @Override
    public QuestionStateSyncer get() {
        // Each call makes a new syncer, and nothing here shares one.
        return new QuestionStateSyncer();
    }
}
