package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.exercise.sujective.ConflictHandler;
import com.vallenix.android.exercise.sujective.ExerciseConflictHandler;

/** Settles an exercise answered on two devices. */
public final class ConflictHandlerFactory implements Factory<ConflictHandler> {
    private final Provider<BaseActivity> baseActivityProvider;
    private final Provider<DialogManager> dialogManagerProvider;
    private final Provider<ExerciseFinisher> exerciseFinisherProvider;

    public ConflictHandlerFactory(Provider<BaseActivity> baseActivityProvider, Provider<DialogManager> dialogManagerProvider, Provider<ExerciseFinisher> exerciseFinisherProvider) {
        this.baseActivityProvider = baseActivityProvider;
        this.dialogManagerProvider = dialogManagerProvider;
        this.exerciseFinisherProvider = exerciseFinisherProvider;
    }

    public static ConflictHandlerFactory create(Provider<BaseActivity> baseActivityProvider, Provider<DialogManager> dialogManagerProvider, Provider<ExerciseFinisher> exerciseFinisherProvider) {
        return new ConflictHandlerFactory(baseActivityProvider, dialogManagerProvider, exerciseFinisherProvider);
    }

    @Override
    public ConflictHandler get() {
        return new ExerciseConflictHandler(baseActivityProvider.get(), dialogManagerProvider.get(), exerciseFinisherProvider.get());
    }
}
