/*
 * Dagger factory for the UserAnswer of the current solution: each get takes a UserAnswerSelector
 * and a Solution from their providers and selects by the solution's id.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.business.question.data.UserAnswer;

/** The answer that a question's solution page shows. */
public final class UserAnswerFactory implements Factory<UserAnswer> {
    private final Provider<UserAnswerSelector> userAnswerSelectorProvider;
    private final Provider<Solution> solutionProvider;

    public UserAnswerFactory(Provider<UserAnswerSelector> userAnswerSelectorProvider, Provider<Solution> solutionProvider) {
        this.userAnswerSelectorProvider = userAnswerSelectorProvider;
        this.solutionProvider = solutionProvider;
    }

    public static UserAnswerFactory create(Provider<UserAnswerSelector> userAnswerSelectorProvider, Provider<Solution> solutionProvider) {
        return new UserAnswerFactory(userAnswerSelectorProvider, solutionProvider);
    }

    @Override
    public UserAnswer get() {
        // Both providers are read on every get, so the answer reflects the state at call time.
        // When the user has no answer, select returns an empty one carrying the question id.
        return userAnswerSelectorProvider.get().select(solutionProvider.get().id);
    }
}
