/*
 * Supplies a MemberShipState for the FragmentActivity that the provider yields, building a new
 * instance on every get() call.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.fragment.app.FragmentActivity;
import com.vallenix.android.exercise.objective.MemberShipState;

/** The user's member state for the courses of the exercise's solutions. */
public final class MemberShipStateFactory implements Factory<MemberShipState> {
    private final Provider<FragmentActivity> fragmentActivityProvider;

    public MemberShipStateFactory(Provider<FragmentActivity> fragmentActivityProvider) {
        this.fragmentActivityProvider = fragmentActivityProvider;
    }

    public static MemberShipStateFactory create(Provider<FragmentActivity> fragmentActivityProvider) {
        return new MemberShipStateFactory(fragmentActivityProvider);
    }

    @Override
    public MemberShipState get() {
        // This factory keeps no instance; each call constructs a new MemberShipState, and any
        // reuse comes from how its provider is scoped.
        return new MemberShipState(fragmentActivityProvider.get());
    }
}
