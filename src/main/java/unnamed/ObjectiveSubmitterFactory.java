/*
 * Dagger factories around the objective exercise submitter: one turns a provided
 * ObjectiveSubmitter into an ObjectiveSubmitterType through the converter singleton, and the other
 * builds the submitter itself from fifteen providers. get and provide share the same conversion,
 * so the instance path and the static path give the same result.
 */
package unnamed;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.Sheet;
import com.vallenix.android.exercise.ExerciseSyncErrorHandler;
import com.vallenix.android.exercise.objective.ObjectiveSubmitter;
import com.vallenix.android.exercise.objective.exercise.ExerciseEvents;
import com.vallenix.android.exercise.objective.exercise.OptionExcludeStorage;
import com.vallenix.android.exercise.sujective.ConflictHandler;

import java.util.List;

/**
 * @see ObjectiveSubmitterProvider.SubmitterConverter
 */
public final class ObjectiveSubmitterFactory implements Factory<ObjectiveSubmitterType> {
    /**
     * Source of the submitter that is handed to the converter.
     */
    public final Provider<ObjectiveSubmitter> submitterProvider;

    public ObjectiveSubmitterFactory(
            Provider<ObjectiveSubmitter> submitterProvider) {
        this.submitterProvider = submitterProvider;
    }

    @Override
    public ObjectiveSubmitterType get() {
        // The provider is asked again on every get, and its result is converted afresh.
        return provide(submitterProvider.get());
    }

    public static ObjectiveSubmitterFactory create(
            Provider<ObjectiveSubmitter> submitterProvider) {
        return new ObjectiveSubmitterFactory(submitterProvider);
    }

    public static ObjectiveSubmitterType provide(ObjectiveSubmitter submitter) {
        // checkNotNullFromProvides throws NullPointerException if the converter returns null, so
        // callers never receive null from here.
        return Preconditions.checkNotNullFromProvides(ObjectiveSubmitterProvider.SubmitterConverter.INSTANCE.convert(submitter));
    }

    /** The submitter itself, from what the exercise screen's graph holds. */
    public static Factory<ObjectiveSubmitter> create(
            Provider<String> tiCourse, Provider<Sheet> sheet, Provider<Exercise> exercise,
            Provider<List<Question>> questions, Provider<UserAnswerState> userAnswerState,
            Provider<BaseActivity> baseActivity, Provider<DialogManager> dialogManager,
            Provider<ScratchEntrance> scratchEntrance, Provider<OptionExcludeStorage> optionExcludeStorage,
            Provider<ExerciseListener> exerciseListener, Provider<ExerciseFinisher> exerciseFinisher,
            Provider<ConflictHandler> conflictHandler, Provider<ExerciseSyncErrorHandler> syncErrorHandler,
            Provider<ExerciseQuitHandler> quitHandler, Provider<ExerciseEvents> exerciseEvents) {
        // Factory has a single abstract get, so a lambda serves. Each call builds a new submitter
        // and calls each provider once, in constructor-argument order, from the course string
        // through to the events.
        return () -> new ObjectiveSubmitter(tiCourse.get(), sheet.get(), exercise.get(), questions.get(),
                userAnswerState.get(), baseActivity.get(), dialogManager.get(), scratchEntrance.get(),
                optionExcludeStorage.get(), exerciseListener.get(), exerciseFinisher.get(), conflictHandler.get(),
                syncErrorHandler.get(), quitHandler.get(), exerciseEvents.get());
    }
}
