/*
 * Supplies a SolutionPage.SolutionPageCreator that builds each page through its own solution
 * component. For every solution it is handed, it draws a builder from the component builder
 * provider and binds the solution, the solution's id as the question id, and the owner as the
 * activity context. It then builds the component and has that component's solution page create
 * itself in the container.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Makes each question's solution page through a solution graph of its own. */
public final class SolutionPageCreatorFactory implements Factory<SolutionPage.SolutionPageCreator> {
    private final Provider<SolutionComponent.Builder> solutionComponentBuilderProvider;
    private final Provider<UserAnswerSelector> userAnswerSelectorProvider;

    public SolutionPageCreatorFactory(Provider<SolutionComponent.Builder> solutionComponentBuilderProvider,
            Provider<UserAnswerSelector> userAnswerSelectorProvider) {
        this.solutionComponentBuilderProvider = solutionComponentBuilderProvider;
        this.userAnswerSelectorProvider = userAnswerSelectorProvider;
    }

    public static SolutionPageCreatorFactory create(Provider<SolutionComponent.Builder> solutionComponentBuilderProvider,
            Provider<UserAnswerSelector> userAnswerSelectorProvider) {
        return new SolutionPageCreatorFactory(solutionComponentBuilderProvider, userAnswerSelectorProvider);
    }

    @Override
    public SolutionPage.SolutionPageCreator get() {
        // The builder is drawn inside the lambda, once per page rather than once per get(). The
        // question id is read from solution.id, so the two bindings always name the same question.
        return (solution, owner, container) -> solutionComponentBuilderProvider.get()
                .solution(solution)
                .questionId(solution.id)
                .activityContext(owner)
                .build()
                .solutionPage()
                .create(container);
    }
}
