/*
 * Dagger factory for EpisodeVideoPresenter. It holds one Provider per constructor argument, and
 * the constructor and create() only store them, so no dependency is resolved until get() runs.
 * Each get() then pulls a value from every provider and hands them to newInstance in a fixed
 * order: course id, episode repository, video player manager, lifecycle owner and activity.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.LifecycleOwner;

import androidx.fragment.app.FragmentActivity;

import com.vallenix.android.business.ke.data.Episode;

import java.util.Map;

public final class EpisodePresenterFactory implements Factory<EpisodeVideoPresenter> {
    /**
     * Yields a boxed Long that get() unboxes for newInstance's long parameter, so this provider
     * must not return null or the unboxing throws.
     */
    public final Provider<Long> courseIdProvider;
    public final Provider<EpisodeRepository<Long, Map<Integer, Episode>>> episodesProvider;
    public final Provider<com.vallenix.android.video.VideoPlayerManager> videoProvider;
    public final Provider<LifecycleOwner> sourceProvider;
    public final Provider<FragmentActivity> activityProvider;

    public EpisodePresenterFactory(
            Provider<Long> courseIdProvider,
            Provider<EpisodeRepository<Long, Map<Integer, Episode>>> episodesProvider,
            Provider<com.vallenix.android.video.VideoPlayerManager> videoProvider,
            Provider<LifecycleOwner> sourceProvider,
            Provider<FragmentActivity> activityProvider) {
        this.courseIdProvider = courseIdProvider;
        this.episodesProvider = episodesProvider;
        this.videoProvider = videoProvider;
        this.sourceProvider = sourceProvider;
        this.activityProvider = activityProvider;
    }

    public static EpisodePresenterFactory create(
            Provider<Long> courseIdProvider,
            Provider<EpisodeRepository<Long, Map<Integer, Episode>>> episodesProvider,
            Provider<com.vallenix.android.video.VideoPlayerManager> videoProvider,
            Provider<LifecycleOwner> sourceProvider,
            Provider<FragmentActivity> activityProvider) {
        return new EpisodePresenterFactory(
                courseIdProvider, episodesProvider, videoProvider, sourceProvider, activityProvider);
    }

    /**
     * Builds a presenter straight from values that are already resolved, so callers can skip the
     * providers. get() delegates here, so both paths construct the presenter the same way.
     */
    public static EpisodeVideoPresenter newInstance(
            long courseId,
            EpisodeRepository<Long, Map<Integer, Episode>> episodeProvider,
            com.vallenix.android.video.VideoPlayerManager videoProvider,
            LifecycleOwner sourceProvider,
            FragmentActivity activityProvider) {
        return new EpisodeVideoPresenter(
                courseId, episodeProvider, videoProvider, sourceProvider, activityProvider);
    }

    @Override
    public EpisodeVideoPresenter get() {
        // Every call invokes all five providers again, so whether dependencies are shared between
        // presenters depends on how those providers are scoped.
        return newInstance(
                courseIdProvider.get(),
                episodesProvider.get(),
                videoProvider.get(),
                sourceProvider.get(),
                activityProvider.get());
    }
}
