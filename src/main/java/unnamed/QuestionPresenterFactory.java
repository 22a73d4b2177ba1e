package unnamed;

import dagger.internal.Factory;

import androidx.lifecycle.LifecycleOwner;

import androidx.fragment.app.FragmentActivity;

import com.vallenix.android.business.question.data.IdName;
import com.vallenix.android.business.question.data.Solution;

import java.util.List;

/**
 * Builds a new QuestionPresenter on every get(); nothing is cached between calls.
 */
public final class QuestionPresenterFactory implements Factory<QuestionPresenter> {
    public final ValueProvider<String> stringProvider;
    public final ValueProvider<Solution> solutionProvider;
    public final ValueProvider<EpisodeRepository<Long, List<IdName>>> repositoryProvider;
    public final ValueProvider<LifecycleOwner> activityContextProvider;
    public final ValueProvider<FragmentActivity> activityProvider;

    /**
     * Parameters b to f map, in order, to the string, solution, repository, activity-context and
     * activity providers.
     */
    public QuestionPresenterFactory(ValueProvider<String> b, ValueProvider<Solution> c, ValueProvider<EpisodeRepository<Long, List<IdName>>> d, ValueProvider<LifecycleOwner> e, ValueProvider<FragmentActivity> f) {
        this.stringProvider = b;
        this.solutionProvider = c;
        this.repositoryProvider = d;
        this.activityContextProvider = e;
        this.activityProvider = f;
    }

    public static QuestionPresenterFactory create(ValueProvider<String> b, ValueProvider<Solution> c, ValueProvider<EpisodeRepository<Long, List<IdName>>> d, ValueProvider<LifecycleOwner> e, ValueProvider<FragmentActivity> f) {
        return new QuestionPresenterFactory(b, c, d, e, f);
    }

    /**
     * Direct construction for callers that already hold the values. The argument order matches the
     * QuestionPresenter constructor.
     */
    public static QuestionPresenter newInstance(String b, Solution c, EpisodeRepository<Long, List<IdName>> d, LifecycleOwner e, FragmentActivity f) {
        return new QuestionPresenter(b, c, d, e, f);
    }

    @Override
    public QuestionPresenter get() {
        // Each provider is queried once per call, in constructor order.
        return newInstance(stringProvider.get(), solutionProvider.get(), repositoryProvider.get(), activityContextProvider.get(), activityProvider.get());
    }
}
