/*
 * Dagger factory that makes a new NumberRelationshipUbbViewCreator on each get() from the bound
 * solution and activity. The creator keeps both and uses the solution's content as the text whose
 * blanks it fills.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Solution;

/** The view creator of a number relationship solution. */
public final class NumberRelationshipSolutionViewFactory implements Factory<NumberRelationshipUbbViewCreator> {
    private final Provider<Solution> solutionProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    public NumberRelationshipSolutionViewFactory(Provider<Solution> solutionProvider, Provider<BaseActivity> baseActivityProvider) {
        this.solutionProvider = solutionProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    public static NumberRelationshipSolutionViewFactory create(Provider<Solution> solutionProvider, Provider<BaseActivity> baseActivityProvider) {
        return new NumberRelationshipSolutionViewFactory(solutionProvider, baseActivityProvider);
    }

    @Override
    public NumberRelationshipUbbViewCreator get() {
        // A new creator per call; nothing is cached here.
        return new NumberRelationshipUbbViewCreator(solutionProvider.get(), baseActivityProvider.get());
    }
}
