/*
 * Supplies the ExercisePager, the clock of a timed exercise: get() resolves the eight providers
 * and builds a new pager from them. The pager ticks on the main looper while the activity is
 * resumed. When the sheet's time is up, it counts the answered questions, stops the timer, and
 * asks through the dialog manager whether to hand the exercise in with the submitter.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.exercise.timer.TimerParam;
import java.util.List;

/** Times the exercise and hands it in when its time is up. */
public final class ExercisePagerFactory implements Factory<ExercisePager> {
    private final Provider<Exercise> exerciseProvider;
    /**
     * The exercise's question ids in order; their size is the total shown in the time-up prompt.
     */
    private final Provider<List<Long>> questionIdsProvider;
    /**
     * Read at time-up to count the questions whose answer is marked as answered.
     */
    private final Provider<UserAnswerState> userAnswerStateProvider;
    /**
     * Gives the elapsed seconds and is stopped once the time is up.
     */
    private final Provider<ExerciseTimer> exerciseTimerProvider;
    private final Provider<TimerParam> timerParamProvider;
    /**
     * Hands the exercise in when the user confirms the time-up prompt.
     */
    private final Provider<ObjectiveSubmitterType> submitterProvider;
    private final Provider<DialogManager> dialogManagerProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    public ExercisePagerFactory(Provider<Exercise> exerciseProvider, Provider<List<Long>> questionIdsProvider, Provider<UserAnswerState> userAnswerStateProvider, Provider<ExerciseTimer> exerciseTimerProvider, Provider<TimerParam> timerParamProvider, Provider<ObjectiveSubmitterType> submitterProvider, Provider<DialogManager> dialogManagerProvider, Provider<BaseActivity> baseActivityProvider) {
        this.exerciseProvider = exerciseProvider;
        this.questionIdsProvider = questionIdsProvider;
        this.userAnswerStateProvider = userAnswerStateProvider;
        this.exerciseTimerProvider = exerciseTimerProvider;
        this.timerParamProvider = timerParamProvider;
        this.submitterProvider = submitterProvider;
        this.dialogManagerProvider = dialogManagerProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    public static ExercisePagerFactory create(Provider<Exercise> exerciseProvider, Provider<List<Long>> questionIdsProvider, Provider<UserAnswerState> userAnswerStateProvider, Provider<ExerciseTimer> exerciseTimerProvider, Provider<TimerParam> timerParamProvider, Provider<ObjectiveSubmitterType> submitterProvider, Provider<DialogManager> dialogManagerProvider, Provider<BaseActivity> baseActivityProvider) {
        return new ExercisePagerFactory(exerciseProvider, questionIdsProvider, userAnswerStateProvider, exerciseTimerProvider, timerParamProvider, submitterProvider, dialogManagerProvider, baseActivityProvider);
    }

    @Override
    public ExercisePager get() {
        // Each call gives a fresh pager with its own handler and time-up flag, so the guard that
        // shows the prompt only once holds only within one instance.
        return new ExercisePager(exerciseProvider.get(), questionIdsProvider.get(), userAnswerStateProvider.get(), exerciseTimerProvider.get(), timerParamProvider.get(), submitterProvider.get(), dialogManagerProvider.get(), baseActivityProvider.get());
    }
}
