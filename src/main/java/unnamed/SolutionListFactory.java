package unnamed;

import com.vallenix.android.business.question.data.Solution;

import java.util.List;

public final class SolutionListFactory implements sb2<SolutionList> {
    public final uu6<List<Solution>> solutionsProvider;
    public final uu6<SolutionContract.Presenter> presenterProvider;
    public final uu6<UserAnswerState> configProvider;

    public SolutionListFactory(
            uu6<List<Solution>> solutionsProvider,
            uu6<SolutionContract.Presenter> presenterProvider,
            uu6<UserAnswerState> configProvider) {
        this.solutionsProvider = solutionsProvider;
        this.presenterProvider = presenterProvider;
        this.configProvider = configProvider;
    }

    /**
     * Builds a new SolutionList on every call, reading solutions, presenter and answer state from
     * their providers at that moment.
     */
    @Override
    public SolutionList get() {
        return provide(solutionsProvider.get(), presenterProvider.get(), configProvider.get());
    }

    public static SolutionListFactory create(
            uu6<List<Solution>> solutionsProvider,
            uu6<SolutionContract.Presenter> presenterProvider,
            uu6<UserAnswerState> configProvider) {
        return new SolutionListFactory(solutionsProvider, presenterProvider, configProvider);
    }

    /**
     * Builds the list directly from values the caller already holds, without going through
     * providers.
     */
    public static SolutionList provide(List<Solution> solutions, SolutionContract.Presenter presenter, UserAnswerState config) {
        return new SolutionList(solutions, presenter, config);
    }
}
