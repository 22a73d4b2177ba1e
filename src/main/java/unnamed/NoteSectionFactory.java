/*
 * Dagger factory that builds a new NoteSection on each get() from six providers. The section's
 * constructor reads the options at once to decide whether it shows at all. When it shows, it
 * prepares a deferred observation of the note for the question id, bound to the lifecycle owner
 * given at that moment.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.LifecycleOwner;
import com.vallenix.android.question.common.data.Note;

/** A solution's note section. */
public final class NoteSectionFactory implements Factory<NoteSection> {
    private final Provider<String> courseProvider;
    /**
     * The section takes a primitive long, so the Long from get() is unboxed, and a null would
     * throw there.
     */
    private final Provider<Long> questionIdProvider;
    private final Provider<ExerciseOptions> exerciseOptionsProvider;
    /**
     * The notes repository keyed by question id. The section observes only the entry for its own
     * id.
     */
    private final Provider<EpisodeRepository<Long, Note>> noteCacheProvider;
    private final Provider<LifecycleOwner> ownerProvider;
    private final Provider<ActivityLauncher> activityLauncherProvider;

    public NoteSectionFactory(Provider<String> courseProvider, Provider<Long> questionIdProvider, Provider<ExerciseOptions> exerciseOptionsProvider, Provider<EpisodeRepository<Long, Note>> noteCacheProvider, Provider<LifecycleOwner> ownerProvider, Provider<ActivityLauncher> activityLauncherProvider) {
        this.courseProvider = courseProvider;
        this.questionIdProvider = questionIdProvider;
        this.exerciseOptionsProvider = exerciseOptionsProvider;
        this.noteCacheProvider = noteCacheProvider;
        this.ownerProvider = ownerProvider;
        this.activityLauncherProvider = activityLauncherProvider;
    }

    public static NoteSectionFactory create(Provider<String> courseProvider, Provider<Long> questionIdProvider, Provider<ExerciseOptions> exerciseOptionsProvider, Provider<EpisodeRepository<Long, Note>> noteCacheProvider, Provider<LifecycleOwner> ownerProvider, Provider<ActivityLauncher> activityLauncherProvider) {
        return new NoteSectionFactory(courseProvider, questionIdProvider, exerciseOptionsProvider, noteCacheProvider, ownerProvider, activityLauncherProvider);
    }

    @Override
    public NoteSection get() {
        // Arguments follow NoteSection's constructor order: course, question id, options, notes,
        // owner, launcher.
        return new NoteSection(courseProvider.get(), questionIdProvider.get(), exerciseOptionsProvider.get(), noteCacheProvider.get(), ownerProvider.get(), activityLauncherProvider.get());
    }
}
