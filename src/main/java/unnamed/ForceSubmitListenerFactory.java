/*
 * A Dagger factory that builds a ForceSubmitListener from four providers: the exercise, the
 * exercise finisher, the objective submitter and the activity. create only wraps the constructor.
 * Each get() asks every provider again and calls new, so each call yields a fresh listener built
 * from whatever the providers return at that moment.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.gwy.question.exercise.ketang.ForceSubmitListener;

/** Hands the exercise in when the live class's teacher ends it. */
public final class ForceSubmitListenerFactory implements Factory<ForceSubmitListener> {
    /**
     * Providers are held rather than values, so nothing is fetched until get() runs.
     */
    private final Provider<Exercise> exerciseProvider;
    private final Provider<ExerciseFinisher> exerciseFinisherProvider;
    private final Provider<ObjectiveSubmitterType> submitterProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    public ForceSubmitListenerFactory(Provider<Exercise> exerciseProvider, Provider<ExerciseFinisher> exerciseFinisherProvider, Provider<ObjectiveSubmitterType> submitterProvider, Provider<BaseActivity> baseActivityProvider) {
        this.exerciseProvider = exerciseProvider;
        this.exerciseFinisherProvider = exerciseFinisherProvider;
        this.submitterProvider = submitterProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    public static ForceSubmitListenerFactory create(Provider<Exercise> exerciseProvider, Provider<ExerciseFinisher> exerciseFinisherProvider, Provider<ObjectiveSubmitterType> submitterProvider, Provider<BaseActivity> baseActivityProvider) {
        return new ForceSubmitListenerFactory(exerciseProvider, exerciseFinisherProvider, submitterProvider, baseActivityProvider);
    }

    @Override
    public ForceSubmitListener get() {
        // Arguments go in the ForceSubmitListener constructor's order: exercise, finisher,
        // submitter, activity.
        return new ForceSubmitListener(exerciseProvider.get(), exerciseFinisherProvider.get(), submitterProvider.get(), baseActivityProvider.get());
    }
}
