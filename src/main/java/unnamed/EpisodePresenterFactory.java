package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.vallenix.android.business.ke.data.Episode;

import java.util.Map;

/**
 * Provider for EpisodeVideoPresenter. Each get() builds a new presenter from fresh values of the
 * five providers.
 */
public final class EpisodePresenterFactory implements sb2<EpisodeVideoPresenter> {
    public final uu6<Long> courseIdProvider;
    public final uu6<EpisodeRepository<Long, Map<Integer, Episode>>> episodesProvider;
    public final uu6<com.vallenix.android.video.VideoPlayerManager> videoProvider;
    public final uu6<ActivityContext> sourceProvider;
    public final uu6<FragmentActivity> activityProvider;

    public EpisodePresenterFactory(
            uu6<Long> courseIdProvider,
            uu6<EpisodeRepository<Long, Map<Integer, Episode>>> episodesProvider,
            uu6<com.vallenix.android.video.VideoPlayerManager> videoProvider,
            uu6<ActivityContext> sourceProvider,
            uu6<FragmentActivity> activityProvider) {
        this.courseIdProvider = courseIdProvider;
        this.episodesProvider = episodesProvider;
        this.videoProvider = videoProvider;
        this.sourceProvider = sourceProvider;
        this.activityProvider = activityProvider;
    }

    /**
     * Same as calling the constructor.
     */
    public static EpisodePresenterFactory create(
            uu6<Long> courseIdProvider,
            uu6<EpisodeRepository<Long, Map<Integer, Episode>>> episodesProvider,
            uu6<com.vallenix.android.video.VideoPlayerManager> videoProvider,
            uu6<ActivityContext> sourceProvider,
            uu6<FragmentActivity> activityProvider) {
        return new EpisodePresenterFactory(
                courseIdProvider, episodesProvider, videoProvider, sourceProvider, activityProvider);
    }

    /**
     * Builds a presenter from ready values without going through providers.
     */
    public static EpisodeVideoPresenter newInstance(
            long courseId,
            EpisodeRepository<Long, Map<Integer, Episode>> episodeProvider,
            com.vallenix.android.video.VideoPlayerManager videoProvider,
            ActivityContext sourceProvider,
            FragmentActivity activityProvider) {
        return new EpisodeVideoPresenter(
                courseId, episodeProvider, videoProvider, sourceProvider, activityProvider);
    }

    @Override
    public EpisodeVideoPresenter get() {
        // courseIdProvider's Long is unboxed here, so a null course id throws
        // NullPointerException.
        return newInstance(
                courseIdProvider.get(),
                episodesProvider.get(),
                videoProvider.get(),
                sourceProvider.get(),
                activityProvider.get());
    }
}
