/*
 * Builds an ExerciseQuitHandler from five providers: the sheet, the timer parameters, the
 * finisher, the activity and the dialog manager. create() and the constructor only store the
 * providers. Each provider is read once inside get(), so every call yields a new handler built
 * from what the providers return at that moment.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Sheet;
import com.vallenix.android.exercise.timer.TimerParam;

/** Asks before the user leaves the exercise. */
public final class ExerciseQuitHandlerFactory implements Factory<ExerciseQuitHandler> {
    private final Provider<Sheet> sheetProvider;
    private final Provider<TimerParam> timerParamProvider;
    private final Provider<ExerciseFinisher> exerciseFinisherProvider;
    private final Provider<BaseActivity> baseActivityProvider;
    private final Provider<DialogManager> dialogManagerProvider;

    /**
     * Stores the providers without calling them, so no dependency is resolved until get() runs.
     */
    public ExerciseQuitHandlerFactory(Provider<Sheet> sheetProvider, Provider<TimerParam> timerParamProvider, Provider<ExerciseFinisher> exerciseFinisherProvider, Provider<BaseActivity> baseActivityProvider, Provider<DialogManager> dialogManagerProvider) {
        this.sheetProvider = sheetProvider;
        this.timerParamProvider = timerParamProvider;
        this.exerciseFinisherProvider = exerciseFinisherProvider;
        this.baseActivityProvider = baseActivityProvider;
        this.dialogManagerProvider = dialogManagerProvider;
    }

    public static ExerciseQuitHandlerFactory create(Provider<Sheet> sheetProvider, Provider<TimerParam> timerParamProvider, Provider<ExerciseFinisher> exerciseFinisherProvider, Provider<BaseActivity> baseActivityProvider, Provider<DialogManager> dialogManagerProvider) {
        return new ExerciseQuitHandlerFactory(sheetProvider, timerParamProvider, exerciseFinisherProvider, baseActivityProvider, dialogManagerProvider);
    }

    @Override
    public ExerciseQuitHandler get() {
        // The arguments follow ExerciseQuitHandler's constructor order. A change to that
        // constructor needs the fields, this constructor and create() changed with it.
        return new ExerciseQuitHandler(sheetProvider.get(), timerParamProvider.get(), exerciseFinisherProvider.get(), baseActivityProvider.get(), dialogManagerProvider.get());
    }
}
