/*
 * Builds a SolutionSectionItem from the solution provider's current value on every get(), with no
 * other input.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.business.question.data.Solution;

/** A solution's flags section. */
public final class SolutionSectionItemFactory implements Factory<SolutionSectionItem> {
    private final Provider<Solution> solutionProvider;

    public SolutionSectionItemFactory(Provider<Solution> solutionProvider) {
        this.solutionProvider = solutionProvider;
    }

    public static SolutionSectionItemFactory create(Provider<Solution> solutionProvider) {
        return new SolutionSectionItemFactory(solutionProvider);
    }

    @Override
    public SolutionSectionItem get() {
        // The provider is read at call time, so each item reflects the solution bound then.
        return new SolutionSectionItem(solutionProvider.get());
    }
}
