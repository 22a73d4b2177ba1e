/*
 * Supplies QuestionToSolutionUI, built from the user's answer state, the selector of question
 * creators, the page composer and the solution page creator. The constructor, or the static
 * create, stores the four providers. Each get then reads every provider once, in that order, to
 * build a new instance, and the factory keeps nothing else between calls.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.exercise.objective.exercise.questions.QuestionUIComposer;
import com.vallenix.android.exercise.objective.exercise.recite.QuestionToSolutionUI;

/** Turns an answered question's page into its solution. */
public final class QuestionToSolutionUIFactory implements Factory<QuestionToSolutionUI> {
    private final Provider<UserAnswerState> userAnswerStateProvider;
    private final Provider<QuestionCreatorSelector> questionCreatorSelectorProvider;
    private final Provider<QuestionUIComposer> questionUIComposerProvider;
    private final Provider<SolutionPage.SolutionPageCreator> solutionPageCreatorProvider;

    /**
     * The providers are only stored, not read, so no dependency is created until get runs.
     */
    public QuestionToSolutionUIFactory(Provider<UserAnswerState> userAnswerStateProvider, Provider<QuestionCreatorSelector> questionCreatorSelectorProvider, Provider<QuestionUIComposer> questionUIComposerProvider, Provider<SolutionPage.SolutionPageCreator> solutionPageCreatorProvider) {
        this.userAnswerStateProvider = userAnswerStateProvider;
        this.questionCreatorSelectorProvider = questionCreatorSelectorProvider;
        this.questionUIComposerProvider = questionUIComposerProvider;
        this.solutionPageCreatorProvider = solutionPageCreatorProvider;
    }

    public static QuestionToSolutionUIFactory create(Provider<UserAnswerState> userAnswerStateProvider, Provider<QuestionCreatorSelector> questionCreatorSelectorProvider, Provider<QuestionUIComposer> questionUIComposerProvider, Provider<SolutionPage.SolutionPageCreator> solutionPageCreatorProvider) {
        return new QuestionToSolutionUIFactory(userAnswerStateProvider, questionCreatorSelectorProvider, questionUIComposerProvider, solutionPageCreatorProvider);
    }

    @Override
    public QuestionToSolutionUI get() {
        // Each call yields a separate instance. Whether the four dependencies are shared across
        // calls depends only on what the providers return.
        return new QuestionToSolutionUI(userAnswerStateProvider.get(), questionCreatorSelectorProvider.get(), questionUIComposerProvider.get(), solutionPageCreatorProvider.get());
    }
}
