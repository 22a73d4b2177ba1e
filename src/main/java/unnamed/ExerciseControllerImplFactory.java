/*
 * Dagger factory for ExerciseControllerImpl. Each get() pulls the activity, dialog manager,
 * finisher and listener from their providers and hands them to a new controller, which keeps them
 * as read-only properties. Nothing is cached here, so each call builds a separate controller.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.base.activity.BaseActivity;

/** The course exercise screen's controller. */
public final class ExerciseControllerImplFactory implements Factory<ExerciseControllerImpl> {
    private final Provider<BaseActivity> baseActivityProvider;
    private final Provider<DialogManager> dialogManagerProvider;
    private final Provider<ExerciseFinisher> exerciseFinisherProvider;
    private final Provider<ExerciseListener> exerciseListenerProvider;

    /**
     * Only stores the providers; none of them is called until get().
     */
    public ExerciseControllerImplFactory(Provider<BaseActivity> baseActivityProvider, Provider<DialogManager> dialogManagerProvider, Provider<ExerciseFinisher> exerciseFinisherProvider, Provider<ExerciseListener> exerciseListenerProvider) {
        this.baseActivityProvider = baseActivityProvider;
        this.dialogManagerProvider = dialogManagerProvider;
        this.exerciseFinisherProvider = exerciseFinisherProvider;
        this.exerciseListenerProvider = exerciseListenerProvider;
    }

    /**
     * Static shortcut for the constructor with the same four providers.
     */
    public static ExerciseControllerImplFactory create(Provider<BaseActivity> baseActivityProvider, Provider<DialogManager> dialogManagerProvider, Provider<ExerciseFinisher> exerciseFinisherProvider, Provider<ExerciseListener> exerciseListenerProvider) {
        return new ExerciseControllerImplFactory(baseActivityProvider, dialogManagerProvider, exerciseFinisherProvider, exerciseListenerProvider);
    }

    @Override
    public ExerciseControllerImpl get() {
        // The arguments follow ExerciseControllerImpl's constructor order and are evaluated left
        // to right, activity first.
        return new ExerciseControllerImpl(baseActivityProvider.get(), dialogManagerProvider.get(), exerciseFinisherProvider.get(), exerciseListenerProvider.get());
    }
}
