/*
 * Builds a correct-answer section on every get call. The solution and sync state are taken from
 * the two providers at that moment, not when the factory is made.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.business.question.data.Solution;

/** A solution's standard answer section. */
public final class CorrectAnswerSectionFactory implements Factory<CorrectAnswerSection> {
    private final Provider<Solution> solutionProvider;
    private final Provider<QuestionSyncState> questionSyncStateProvider;

    public CorrectAnswerSectionFactory(Provider<Solution> solutionProvider, Provider<QuestionSyncState> questionSyncStateProvider) {
        this.solutionProvider = solutionProvider;
        this.questionSyncStateProvider = questionSyncStateProvider;
    }

    public static CorrectAnswerSectionFactory create(Provider<Solution> solutionProvider, Provider<QuestionSyncState> questionSyncStateProvider) {
        return new CorrectAnswerSectionFactory(solutionProvider, questionSyncStateProvider);
    }

    @Override
    public CorrectAnswerSection get() {
        // No instance is cached, so two calls give two sections. Each section decides its own
        // visibility in its constructor, from the values the providers return at that call.
        return new CorrectAnswerSection(solutionProvider.get(), questionSyncStateProvider.get());
    }
}
