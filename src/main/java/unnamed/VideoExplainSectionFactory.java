/*
 * Dagger factory that builds a new VideoExplainSection on each get from the current activity,
 * lifecycle owner, question id and an episode repository keyed by question id.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import com.vallenix.android.business.ke.data.Episode;
import java.util.Map;

/** A solution's video explanation section. */
public final class VideoExplainSectionFactory implements Factory<VideoExplainSection> {
    private final Provider<FragmentActivity> fragmentActivityProvider;
    private final Provider<LifecycleOwner> ownerProvider;
    /**
     * This boxed Long is unboxed into the section's long questionId, so a null value would throw a
     * NullPointerException at construction.
     */
    private final Provider<Long> questionIdProvider;
    /**
     * The repository maps a question id to its episodes by kind; the section reads kind 2 from the
     * map it observes.
     */
    private final Provider<EpisodeRepository<Long, Map<Integer, Episode>>> episodesProvider;

    public VideoExplainSectionFactory(Provider<FragmentActivity> fragmentActivityProvider, Provider<LifecycleOwner> ownerProvider, Provider<Long> questionIdProvider, Provider<EpisodeRepository<Long, Map<Integer, Episode>>> episodesProvider) {
        this.fragmentActivityProvider = fragmentActivityProvider;
        this.ownerProvider = ownerProvider;
        this.questionIdProvider = questionIdProvider;
        this.episodesProvider = episodesProvider;
    }

    public static VideoExplainSectionFactory create(Provider<FragmentActivity> fragmentActivityProvider, Provider<LifecycleOwner> ownerProvider, Provider<Long> questionIdProvider, Provider<EpisodeRepository<Long, Map<Integer, Episode>>> episodesProvider) {
        return new VideoExplainSectionFactory(fragmentActivityProvider, ownerProvider, questionIdProvider, episodesProvider);
    }

    @Override
    public VideoExplainSection get() {
        // The owner passed here scopes the section's observation of episodes, and the activity
        // backs the video render.
        return new VideoExplainSection(fragmentActivityProvider.get(), ownerProvider.get(), questionIdProvider.get(), episodesProvider.get());
    }
}
