/*
 * Builds the ExerciseFinisher of an exercise screen. get() resolves the exercise and the activity
 * once and returns a lambda that sets the activity's result and then closes it.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Intent;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;

/** Ends the exercise screen, telling its caller the result code and which exercise it was. */
public final class ExerciseFinisherFactory implements Factory<ExerciseFinisher> {
    private final Provider<Exercise> exerciseProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    public ExerciseFinisherFactory(Provider<Exercise> exerciseProvider, Provider<BaseActivity> baseActivityProvider) {
        this.exerciseProvider = exerciseProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    public static ExerciseFinisherFactory create(Provider<Exercise> exerciseProvider, Provider<BaseActivity> baseActivityProvider) {
        return new ExerciseFinisherFactory(exerciseProvider, baseActivityProvider);
    }

    @Override
    public ExerciseFinisher get() {
        // The lambda captures both objects, so every later finish uses the ones resolved here.
        Exercise exercise = exerciseProvider.get();
        BaseActivity activity = baseActivityProvider.get();
        return (resultCode, requestCode) -> {
            // setResult runs before finish(), so the caller receives the code together with an
            // intent whose exerciseId extra names this exercise.
            activity.setResult(resultCode, new Intent().putExtra("exerciseId", exercise.getId()));
            activity.finish();
        };
    }
}
