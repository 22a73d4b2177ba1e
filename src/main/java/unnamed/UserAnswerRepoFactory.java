/*
 * Dagger factory that builds a new UserAnswerRepo on each get from the current
 * ExercisePositionState and BaseActivity. Each instance registers its own lifecycle and position
 * observers on that activity.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;

/** The answers of a practice, kept on the device. */
public final class UserAnswerRepoFactory implements Factory<UserAnswerRepo> {
    private final Provider<ExercisePositionState> sessionProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    public UserAnswerRepoFactory(Provider<ExercisePositionState> sessionProvider, Provider<BaseActivity> baseActivityProvider) {
        this.sessionProvider = sessionProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    public static UserAnswerRepoFactory create(Provider<ExercisePositionState> sessionProvider, Provider<BaseActivity> baseActivityProvider) {
        return new UserAnswerRepoFactory(sessionProvider, baseActivityProvider);
    }

    @Override
    public UserAnswerRepo get() {
        // The repo takes its answer store from the activity's ViewModelProvider under a fixed key,
        // so repos built on the same activity share one store.
        return new UserAnswerRepo(sessionProvider.get(), baseActivityProvider.get());
    }
}
