/*
 * Supplies a MemberEpisodePresenter on each get() call, passing the values of eight providers in
 * constructor order. Inputs are the course string, a Long question id, the activity, a lifecycle
 * owner, the member state, an episode repository keyed by Long that yields Integer-keyed maps of
 * episodes, the video player manager and the MemberStateHelper. The MemberStateHelper reloads the
 * bank's member state through MemberViewModel only when an update reports a trial.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.exercise.objective.MemberShipState;
import com.vallenix.android.video.VideoPlayerManager;
import java.util.Map;

/** A solution's member video section. */
public final class MemberEpisodePresenterFactory implements Factory<MemberEpisodePresenter> {
    private final Provider<String> courseProvider;
    private final Provider<Long> questionIdProvider;
    /**
     * A FragmentActivity is itself a LifecycleOwner, so this and the owner provider could be
     * swapped in get() without a compile error; their order must match the constructor's.
     */
    private final Provider<FragmentActivity> fragmentActivityProvider;
    private final Provider<LifecycleOwner> ownerProvider;
    private final Provider<MemberShipState> memberShipStateProvider;
    /**
     * Dagger matches the full generic type, so the binding must be exactly Long keys with
     * Integer-keyed episode maps.
     */
    private final Provider<EpisodeRepository<Long, Map<Integer, Episode>>> episodesProvider;
    private final Provider<VideoPlayerManager> videoManagerProvider;
    private final Provider<MemberStateHelper> memberStateHelperProvider;

    public MemberEpisodePresenterFactory(Provider<String> courseProvider, Provider<Long> questionIdProvider, Provider<FragmentActivity> fragmentActivityProvider, Provider<LifecycleOwner> ownerProvider, Provider<MemberShipState> memberShipStateProvider, Provider<EpisodeRepository<Long, Map<Integer, Episode>>> episodesProvider, Provider<VideoPlayerManager> videoManagerProvider, Provider<MemberStateHelper> memberStateHelperProvider) {
        this.courseProvider = courseProvider;
        this.questionIdProvider = questionIdProvider;
        this.fragmentActivityProvider = fragmentActivityProvider;
        this.ownerProvider = ownerProvider;
        this.memberShipStateProvider = memberShipStateProvider;
        this.episodesProvider = episodesProvider;
        this.videoManagerProvider = videoManagerProvider;
        this.memberStateHelperProvider = memberStateHelperProvider;
    }

    public static MemberEpisodePresenterFactory create(Provider<String> courseProvider, Provider<Long> questionIdProvider, Provider<FragmentActivity> fragmentActivityProvider, Provider<LifecycleOwner> ownerProvider, Provider<MemberShipState> memberShipStateProvider, Provider<EpisodeRepository<Long, Map<Integer, Episode>>> episodesProvider, Provider<VideoPlayerManager> videoManagerProvider, Provider<MemberStateHelper> memberStateHelperProvider) {
        return new MemberEpisodePresenterFactory(courseProvider, questionIdProvider, fragmentActivityProvider, ownerProvider, memberShipStateProvider, episodesProvider, videoManagerProvider, memberStateHelperProvider);
    }

    @Override
    public MemberEpisodePresenter get() {
        return new MemberEpisodePresenter(courseProvider.get(), questionIdProvider.get(), fragmentActivityProvider.get(), ownerProvider.get(), memberShipStateProvider.get(), episodesProvider.get(), videoManagerProvider.get(), memberStateHelperProvider.get());
    }
}
