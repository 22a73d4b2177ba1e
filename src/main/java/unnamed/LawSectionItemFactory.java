/*
 * Dagger factory that builds a new LawSectionItem on each get from three providers: the course,
 * the solution and the fragment activity. Nothing is cached. Each get asks every provider again,
 * so any scoping is left to the providers.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.fragment.app.FragmentActivity;
import com.vallenix.android.business.question.data.Solution;

/** A solution's law section. */
public final class LawSectionItemFactory implements Factory<LawSectionItem> {
    private final Provider<String> courseProvider;
    private final Provider<Solution> solutionProvider;
    private final Provider<FragmentActivity> fragmentActivityProvider;

    public LawSectionItemFactory(Provider<String> courseProvider, Provider<Solution> solutionProvider, Provider<FragmentActivity> fragmentActivityProvider) {
        this.courseProvider = courseProvider;
        this.solutionProvider = solutionProvider;
        this.fragmentActivityProvider = fragmentActivityProvider;
    }

    public static LawSectionItemFactory create(Provider<String> courseProvider, Provider<Solution> solutionProvider, Provider<FragmentActivity> fragmentActivityProvider) {
        return new LawSectionItemFactory(courseProvider, solutionProvider, fragmentActivityProvider);
    }

    @Override
    public LawSectionItem get() {
        // Arguments go to LawSectionItem in the order course, solution, activity, matching the
        // order of the providers in create and in the constructor.
        return new LawSectionItem(courseProvider.get(), solutionProvider.get(), fragmentActivityProvider.get());
    }
}
