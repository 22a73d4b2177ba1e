/*
 * Dagger factory that builds a new ActionBarBinder on each get. It draws one ExerciseActionBarUI
 * and one ForceSubmitListener from their providers at that moment. create and the constructor only
 * store the two providers, so nothing is fetched until get runs.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.exercise.objective.exercise.ExerciseActionBarUI;
import com.vallenix.android.gwy.question.exercise.ketang.ForceSubmitListener;

/** Binds the exercise's action bar and the live class's force-submit. */
public final class ActionBarBinderFactory implements Factory<ActionBarBinder> {
    private final Provider<ExerciseActionBarUI> exerciseActionBarUIProvider;
    private final Provider<ForceSubmitListener> forceSubmitListenerProvider;

    public ActionBarBinderFactory(Provider<ExerciseActionBarUI> exerciseActionBarUIProvider, Provider<ForceSubmitListener> forceSubmitListenerProvider) {
        this.exerciseActionBarUIProvider = exerciseActionBarUIProvider;
        this.forceSubmitListenerProvider = forceSubmitListenerProvider;
    }

    public static ActionBarBinderFactory create(Provider<ExerciseActionBarUI> exerciseActionBarUIProvider, Provider<ForceSubmitListener> forceSubmitListenerProvider) {
        return new ActionBarBinderFactory(exerciseActionBarUIProvider, forceSubmitListenerProvider);
    }

    @Override
    public ActionBarBinder get() {
        // The providers are read here rather than at construction, so whether two binders share a
        // bar UI or listener depends on how those providers scope their instances.
        return new ActionBarBinder(exerciseActionBarUIProvider.get(), forceSubmitListenerProvider.get());
    }
}
