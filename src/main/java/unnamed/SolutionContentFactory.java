/*
 * Dagger factory that puts a solution page's content together from three providers: the question
 * section, the answer result section and the further sections, passed in the order SolutionContent
 * takes them.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.List;

/** What a solution page lists. */
public final class SolutionContentFactory implements Factory<SolutionContent> {
    private final Provider<SolutionQuestionSection> questionSectionProvider;
    private final Provider<AnswerResultSection> answerResultSectionProvider;
    private final Provider<List<ListPresenter>> sectionsProvider;

    public SolutionContentFactory(Provider<SolutionQuestionSection> questionSectionProvider, Provider<AnswerResultSection> answerResultSectionProvider, Provider<List<ListPresenter>> sectionsProvider) {
        this.questionSectionProvider = questionSectionProvider;
        this.answerResultSectionProvider = answerResultSectionProvider;
        this.sectionsProvider = sectionsProvider;
    }

    public static SolutionContentFactory create(Provider<SolutionQuestionSection> questionSectionProvider, Provider<AnswerResultSection> answerResultSectionProvider, Provider<List<ListPresenter>> sectionsProvider) {
        return new SolutionContentFactory(questionSectionProvider, answerResultSectionProvider, sectionsProvider);
    }

    /**
     * Each get asks every provider again, so a new content holds whatever the providers give at
     * that moment. The question section is passed where the content expects a plain ListPresenter.
     */
    @Override
    public SolutionContent get() {
        return new SolutionContent(questionSectionProvider.get(), answerResultSectionProvider.get(), sectionsProvider.get());
    }
}
