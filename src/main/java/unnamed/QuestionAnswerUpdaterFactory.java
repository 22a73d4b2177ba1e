/*
 * Each get builds a new QuestionAnswerUpdater from what the page state and user answer state
 * providers currently return. The updater uses the page state to find a question's index, and the
 * answer state to read and store that question's answer.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Writes the user's answers of the pages' questions. */
public final class QuestionAnswerUpdaterFactory implements Factory<QuestionAnswerUpdater> {
    private final Provider<ExercisePageState> pageStateProvider;
    private final Provider<UserAnswerState> userAnswerStateProvider;

    public QuestionAnswerUpdaterFactory(Provider<ExercisePageState> pageStateProvider, Provider<UserAnswerState> userAnswerStateProvider) {
        this.pageStateProvider = pageStateProvider;
        this.userAnswerStateProvider = userAnswerStateProvider;
    }

    public static QuestionAnswerUpdaterFactory create(Provider<ExercisePageState> pageStateProvider, Provider<UserAnswerState> userAnswerStateProvider) {
        return new QuestionAnswerUpdaterFactory(pageStateProvider, userAnswerStateProvider);
    }

    @Override
    public QuestionAnswerUpdater get() {
        // Two calls give two updaters. They share state only if the providers return the same
        // instances each time.
        return new QuestionAnswerUpdater(pageStateProvider.get(), userAnswerStateProvider.get());
    }
}
