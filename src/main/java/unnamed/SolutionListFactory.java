/*
 * Dagger factory that builds a SolutionList from a solution list, a solution presenter and the
 * user-answer state.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.business.question.data.Solution;

import java.util.List;

public final class SolutionListFactory implements Factory<SolutionList> {
    public final Provider<List<Solution>> solutionsProvider;
    public final Provider<SolutionContract.Presenter> presenterProvider;
    public final Provider<UserAnswerState> configProvider;

    public SolutionListFactory(
            Provider<List<Solution>> solutionsProvider,
            Provider<SolutionContract.Presenter> presenterProvider,
            Provider<UserAnswerState> configProvider) {
        this.solutionsProvider = solutionsProvider;
        this.presenterProvider = presenterProvider;
        this.configProvider = configProvider;
    }

    @Override
    public SolutionList get() {
        // Each get asks all three providers again and returns a new SolutionList, with no caching
        // here.
        return provide(solutionsProvider.get(), presenterProvider.get(), configProvider.get());
    }

    public static SolutionListFactory create(
            Provider<List<Solution>> solutionsProvider,
            Provider<SolutionContract.Presenter> presenterProvider,
            Provider<UserAnswerState> configProvider) {
        return new SolutionListFactory(solutionsProvider, presenterProvider, configProvider);
    }

    /**
     * Static, so callers can build the list without a factory instance; the arguments pass
     * straight to the constructor.
     */
    public static SolutionList provide(List<Solution> solutions, SolutionContract.Presenter presenter, UserAnswerState config) {
        return new SolutionList(solutions, presenter, config);
    }
}
