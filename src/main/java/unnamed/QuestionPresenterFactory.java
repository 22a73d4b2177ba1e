/*
 * Dagger factory that builds a KeypointSection from five injected providers. create wraps the
 * providers. get reads one value from each provider at call time, in constructor order, and passes
 * them to newInstance, so each instance reflects what the providers return at that moment.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.LifecycleOwner;

import androidx.fragment.app.FragmentActivity;

import com.vallenix.android.business.question.data.IdName;
import com.vallenix.android.business.question.data.Solution;

import java.util.List;

/**
 * Builds a new KeypointSection on every get(); nothing is cached between calls.
 */
public final class QuestionPresenterFactory implements Factory<KeypointSection> {
    /**
     * The fields match the constructor's parameters one to one: b to stringProvider, c to
     * solutionProvider, d to repositoryProvider, e to activityContextProvider and f to
     * activityProvider.
     */
    public final Provider<String> stringProvider;
    public final Provider<Solution> solutionProvider;
    public final Provider<EpisodeRepository<Long, List<IdName>>> repositoryProvider;
    public final Provider<LifecycleOwner> activityContextProvider;
    public final Provider<FragmentActivity> activityProvider;

    public QuestionPresenterFactory(Provider<String> b, Provider<Solution> c, Provider<EpisodeRepository<Long, List<IdName>>> d, Provider<LifecycleOwner> e, Provider<FragmentActivity> f) {
        this.stringProvider = b;
        this.solutionProvider = c;
        this.repositoryProvider = d;
        this.activityContextProvider = e;
        this.activityProvider = f;
    }

    public static QuestionPresenterFactory create(Provider<String> b, Provider<Solution> c, Provider<EpisodeRepository<Long, List<IdName>>> d, Provider<LifecycleOwner> e, Provider<FragmentActivity> f) {
        return new QuestionPresenterFactory(b, c, d, e, f);
    }

    /**
     * Direct construction for callers that already hold the values. The argument order matches the
     * KeypointSection constructor.
     */
    public static KeypointSection newInstance(String b, Solution c, EpisodeRepository<Long, List<IdName>> d, LifecycleOwner e, FragmentActivity f) {
        return new KeypointSection(b, c, d, e, f);
    }

    @Override
    public KeypointSection get() {
        // Each provider is queried once per get, in the order of the newInstance parameters.
        return newInstance(stringProvider.get(), solutionProvider.get(), repositoryProvider.get(), activityContextProvider.get(), activityProvider.get());
    }
}
