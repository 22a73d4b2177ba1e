/*
 * Builds a QuestionSyncState from five providers: the course string, the activity, the exercise
 * options, the note repository and the activity launcher. The constructor, or the static create,
 * only keeps the providers. Each get call then asks every provider once, in constructor order, and
 * passes the five values straight to a new state.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.fragment.app.FragmentActivity;
import com.vallenix.android.question.common.data.Note;

/** The notes and states of the exercise's questions as the pages show them. */
public final class QuestionSyncStateFactory implements Factory<QuestionSyncState> {
    private final Provider<String> courseProvider;
    private final Provider<FragmentActivity> fragmentActivityProvider;
    private final Provider<ExerciseOptions> optionsProvider;
    /**
     * The Kotlin state takes a nullable repository, so a provider that yields null gives a state
     * with no note cache.
     */
    private final Provider<EpisodeRepository<Long, Note>> noteCacheProvider;
    private final Provider<ActivityLauncher> activityLauncherProvider;

    public QuestionSyncStateFactory(Provider<String> courseProvider, Provider<FragmentActivity> fragmentActivityProvider, Provider<ExerciseOptions> optionsProvider, Provider<EpisodeRepository<Long, Note>> noteCacheProvider, Provider<ActivityLauncher> activityLauncherProvider) {
        this.courseProvider = courseProvider;
        this.fragmentActivityProvider = fragmentActivityProvider;
        this.optionsProvider = optionsProvider;
        this.noteCacheProvider = noteCacheProvider;
        this.activityLauncherProvider = activityLauncherProvider;
    }

    public static QuestionSyncStateFactory create(Provider<String> courseProvider, Provider<FragmentActivity> fragmentActivityProvider, Provider<ExerciseOptions> optionsProvider, Provider<EpisodeRepository<Long, Note>> noteCacheProvider, Provider<ActivityLauncher> activityLauncherProvider) {
        return new QuestionSyncStateFactory(courseProvider, fragmentActivityProvider, optionsProvider, noteCacheProvider, activityLauncherProvider);
    }

    @Override
    public QuestionSyncState get() {
        // Each call makes a new state. All five parameter types differ, so a reordered argument
        // list fails to compile rather than mixing values.
        return new QuestionSyncState(courseProvider.get(), fragmentActivityProvider.get(), optionsProvider.get(), noteCacheProvider.get(), activityLauncherProvider.get());
    }
}
