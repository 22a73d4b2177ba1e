/*
 * Builds a MemberStateHelper on request from five providers: course, exercise, solution
 * repository, membership state and activity. create is a static shortcut to the constructor. get
 * reads every provider again on each call, so whether two helpers share any of those values
 * depends only on the providers.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.exercise.objective.MemberShipState;

/** Hears the member videos of the exercise's solutions. */
public final class MemberStateHelperFactory implements Factory<MemberStateHelper> {
    /**
     * The providers are kept unread until get, so building the factory does not yet require any of
     * the five values to exist.
     */
    private final Provider<String> courseProvider;
    private final Provider<Exercise> exerciseProvider;
    private final Provider<SolutionRepository> solutionRepositoryProvider;
    private final Provider<MemberShipState> memberShipStateProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    public MemberStateHelperFactory(Provider<String> courseProvider, Provider<Exercise> exerciseProvider, Provider<SolutionRepository> solutionRepositoryProvider, Provider<MemberShipState> memberShipStateProvider, Provider<BaseActivity> baseActivityProvider) {
        this.courseProvider = courseProvider;
        this.exerciseProvider = exerciseProvider;
        this.solutionRepositoryProvider = solutionRepositoryProvider;
        this.memberShipStateProvider = memberShipStateProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    public static MemberStateHelperFactory create(Provider<String> courseProvider, Provider<Exercise> exerciseProvider, Provider<SolutionRepository> solutionRepositoryProvider, Provider<MemberShipState> memberShipStateProvider, Provider<BaseActivity> baseActivityProvider) {
        return new MemberStateHelperFactory(courseProvider, exerciseProvider, solutionRepositoryProvider, memberShipStateProvider, baseActivityProvider);
    }

    @Override
    public MemberStateHelper get() {
        // The providers are read in the helper's constructor-argument order; each call makes a new
        // helper and none is kept.
        return new MemberStateHelper(courseProvider.get(), exerciseProvider.get(), solutionRepositoryProvider.get(), memberShipStateProvider.get(), baseActivityProvider.get());
    }
}
