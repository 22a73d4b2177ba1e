/*
 * Dagger factory for a solution's model answer section. It keeps five providers and, on each get,
 * takes one value from each and passes them to the section's constructor in the order the fields
 * are declared.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.LifecycleOwner;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.exercise.objective.MemberShipState;

/** A solution's model answer section. */
public final class SolutionDemonstrateSectionFactory implements Factory<SolutionDemonstrateSection> {
    /**
     * Supplies the course string, which is the section's first constructor argument.
     */
    private final Provider<String> courseProvider;
    private final Provider<Solution> solutionProvider;
    private final Provider<LifecycleOwner> ownerProvider;
    private final Provider<MemberShipState> memberShipStateProvider;
    private final Provider<QuestionSyncState> questionSyncStateProvider;

    /**
     * This only stores the providers; no value is read until get.
     */
    public SolutionDemonstrateSectionFactory(Provider<String> courseProvider, Provider<Solution> solutionProvider, Provider<LifecycleOwner> ownerProvider, Provider<MemberShipState> memberShipStateProvider, Provider<QuestionSyncState> questionSyncStateProvider) {
        this.courseProvider = courseProvider;
        this.solutionProvider = solutionProvider;
        this.ownerProvider = ownerProvider;
        this.memberShipStateProvider = memberShipStateProvider;
        this.questionSyncStateProvider = questionSyncStateProvider;
    }

    public static SolutionDemonstrateSectionFactory create(Provider<String> courseProvider, Provider<Solution> solutionProvider, Provider<LifecycleOwner> ownerProvider, Provider<MemberShipState> memberShipStateProvider, Provider<QuestionSyncState> questionSyncStateProvider) {
        return new SolutionDemonstrateSectionFactory(courseProvider, solutionProvider, ownerProvider, memberShipStateProvider, questionSyncStateProvider);
    }

    /**
     * Providers are read here and not in the constructor, so a section made later sees later
     * values, and two get calls make two separate sections.
     */
    @Override
    public SolutionDemonstrateSection get() {
        return new SolutionDemonstrateSection(courseProvider.get(), solutionProvider.get(), ownerProvider.get(), memberShipStateProvider.get(), questionSyncStateProvider.get());
    }
}
