/*
 * Dagger factory that builds a new UserAnswerSelector on each get. The selector pairs the current
 * UserAnswerState, which it reads answers from, with the SolutionRepository, which it reads
 * solutions from.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Picks the answer that a solution page shows. */
public final class UserAnswerSelectorFactory implements Factory<UserAnswerSelector> {
    private final Provider<UserAnswerState> userAnswerStateProvider;
    private final Provider<SolutionRepository> solutionRepositoryProvider;

    public UserAnswerSelectorFactory(Provider<UserAnswerState> userAnswerStateProvider, Provider<SolutionRepository> solutionRepositoryProvider) {
        this.userAnswerStateProvider = userAnswerStateProvider;
        this.solutionRepositoryProvider = solutionRepositoryProvider;
    }

    public static UserAnswerSelectorFactory create(Provider<UserAnswerState> userAnswerStateProvider, Provider<SolutionRepository> solutionRepositoryProvider) {
        return new UserAnswerSelectorFactory(userAnswerStateProvider, solutionRepositoryProvider);
    }

    @Override
    public UserAnswerSelector get() {
        // Both providers are read once per get, and the selector keeps those two instances for its
        // whole life.
        return new UserAnswerSelector(userAnswerStateProvider.get(), solutionRepositoryProvider.get());
    }
}
