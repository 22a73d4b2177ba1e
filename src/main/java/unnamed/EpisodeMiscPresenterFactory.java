/*
 * Dagger factory that builds an EpisodeMiscPresenter from six providers: course, question id,
 * exercise options, episode repository, lifecycle owner and activity. The constructor only stores
 * the providers, and nothing is resolved until get is called.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.LifecycleOwner;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.ke.data.Episode;
import java.util.Map;

/** A solution's list of related videos. */
public final class EpisodeMiscPresenterFactory implements Factory<EpisodeMiscPresenter> {
    private final Provider<String> courseProvider;
    private final Provider<Long> questionIdProvider;
    private final Provider<ExerciseOptions> exerciseOptionsProvider;
    private final Provider<EpisodeRepository<Long, Map<Integer, Episode>>> episodesProvider;
    private final Provider<LifecycleOwner> ownerProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    public EpisodeMiscPresenterFactory(Provider<String> courseProvider, Provider<Long> questionIdProvider, Provider<ExerciseOptions> exerciseOptionsProvider, Provider<EpisodeRepository<Long, Map<Integer, Episode>>> episodesProvider, Provider<LifecycleOwner> ownerProvider, Provider<BaseActivity> baseActivityProvider) {
        this.courseProvider = courseProvider;
        this.questionIdProvider = questionIdProvider;
        this.exerciseOptionsProvider = exerciseOptionsProvider;
        this.episodesProvider = episodesProvider;
        this.ownerProvider = ownerProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    /**
     * Gives the same result as the constructor, offered as a static method for callers that build
     * factories through create.
     */
    public static EpisodeMiscPresenterFactory create(Provider<String> courseProvider, Provider<Long> questionIdProvider, Provider<ExerciseOptions> exerciseOptionsProvider, Provider<EpisodeRepository<Long, Map<Integer, Episode>>> episodesProvider, Provider<LifecycleOwner> ownerProvider, Provider<BaseActivity> baseActivityProvider) {
        return new EpisodeMiscPresenterFactory(courseProvider, questionIdProvider, exerciseOptionsProvider, episodesProvider, ownerProvider, baseActivityProvider);
    }

    @Override
    public EpisodeMiscPresenter get() {
        // Each call resolves all six providers afresh and builds a new presenter, so two calls
        // give two presenters, each setting up its own observation once its deferred init runs.
        // The arguments follow the constructor's parameter order. The question id is unboxed from
        // Long, so a null from that provider throws here.
        return new EpisodeMiscPresenter(courseProvider.get(), questionIdProvider.get(), exerciseOptionsProvider.get(), episodesProvider.get(), ownerProvider.get(), baseActivityProvider.get());
    }
}
