/*
 * Dagger factory for EpisodeSection that keeps seven providers: course, solution, solution params,
 * activity, lifecycle owner, video player manager and episode repository. The constructor only
 * stores them. get resolves each provider and passes the values to the section's constructor in
 * parameter order. Nothing here keeps a section between calls, so each get yields a new section,
 * and each section sets up its own repository observation once its deferred init runs.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.exercise.objective.solution.SolutionParams;
import com.vallenix.android.video.VideoPlayerManager;
import java.util.Map;

/** A solution's remark video section. */
public final class EpisodeSectionFactory implements Factory<EpisodeSection> {
    private final Provider<String> courseProvider;
    private final Provider<Solution> solutionProvider;
    private final Provider<SolutionParams> solutionParamsProvider;
    private final Provider<FragmentActivity> fragmentActivityProvider;
    private final Provider<LifecycleOwner> ownerProvider;
    private final Provider<VideoPlayerManager> videoManagerProvider;
    private final Provider<EpisodeRepository<Long, Map<Integer, Episode>>> episodesProvider;

    public EpisodeSectionFactory(Provider<String> courseProvider, Provider<Solution> solutionProvider, Provider<SolutionParams> solutionParamsProvider, Provider<FragmentActivity> fragmentActivityProvider, Provider<LifecycleOwner> ownerProvider, Provider<VideoPlayerManager> videoManagerProvider, Provider<EpisodeRepository<Long, Map<Integer, Episode>>> episodesProvider) {
        this.courseProvider = courseProvider;
        this.solutionProvider = solutionProvider;
        this.solutionParamsProvider = solutionParamsProvider;
        this.fragmentActivityProvider = fragmentActivityProvider;
        this.ownerProvider = ownerProvider;
        this.videoManagerProvider = videoManagerProvider;
        this.episodesProvider = episodesProvider;
    }

    /**
     * Gives the same result as the constructor, offered as a static method.
     */
    public static EpisodeSectionFactory create(Provider<String> courseProvider, Provider<Solution> solutionProvider, Provider<SolutionParams> solutionParamsProvider, Provider<FragmentActivity> fragmentActivityProvider, Provider<LifecycleOwner> ownerProvider, Provider<VideoPlayerManager> videoManagerProvider, Provider<EpisodeRepository<Long, Map<Integer, Episode>>> episodesProvider) {
        return new EpisodeSectionFactory(courseProvider, solutionProvider, solutionParamsProvider, fragmentActivityProvider, ownerProvider, videoManagerProvider, episodesProvider);
    }

    @Override
    public EpisodeSection get() {
        // The activity and the lifecycle owner come from separate providers, so the owner that
        // scopes the repository observation need not be the activity itself. The solution must not
        // be null, because the section reads its id when its deferred init runs.
        return new EpisodeSection(courseProvider.get(), solutionProvider.get(), solutionParamsProvider.get(), fragmentActivityProvider.get(), ownerProvider.get(), videoManagerProvider.get(), episodesProvider.get());
    }
}
