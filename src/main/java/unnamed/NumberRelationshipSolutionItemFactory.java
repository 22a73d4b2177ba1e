/*
 * Dagger factory that builds a new NumberRelationshipSolutionItem on each get() from a solution,
 * the user's answer, a view creator and the activity. Each provider is read only at get(), so the
 * item gets whatever solution and answer are bound at that moment.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.business.question.data.UserAnswer;

/** A number relationship solution's answers. */
public final class NumberRelationshipSolutionItemFactory implements Factory<NumberRelationshipSolutionItem> {
    private final Provider<Solution> solutionProvider;
    private final Provider<UserAnswer> userAnswerProvider;
    /**
     * Supplies the creator that draws the solution text with the answer's values in its blanks,
     * the type made by NumberRelationshipSolutionViewFactory.
     */
    private final Provider<NumberRelationshipUbbViewCreator> viewCreatorProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    public NumberRelationshipSolutionItemFactory(Provider<Solution> solutionProvider, Provider<UserAnswer> userAnswerProvider, Provider<NumberRelationshipUbbViewCreator> viewCreatorProvider, Provider<BaseActivity> baseActivityProvider) {
        this.solutionProvider = solutionProvider;
        this.userAnswerProvider = userAnswerProvider;
        this.viewCreatorProvider = viewCreatorProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    public static NumberRelationshipSolutionItemFactory create(Provider<Solution> solutionProvider, Provider<UserAnswer> userAnswerProvider, Provider<NumberRelationshipUbbViewCreator> viewCreatorProvider, Provider<BaseActivity> baseActivityProvider) {
        return new NumberRelationshipSolutionItemFactory(solutionProvider, userAnswerProvider, viewCreatorProvider, baseActivityProvider);
    }

    @Override
    public NumberRelationshipSolutionItem get() {
        // Arguments follow the item's constructor order: solution, user answer, view creator,
        // activity.
        return new NumberRelationshipSolutionItem(solutionProvider.get(), userAnswerProvider.get(), viewCreatorProvider.get(), baseActivityProvider.get());
    }
}
