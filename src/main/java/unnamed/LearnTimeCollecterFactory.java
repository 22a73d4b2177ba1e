/*
 * Dagger factory that makes a fresh LearnTimeCollecter on each get, from the course string and the
 * activity its providers yield at that call; create is a static shorthand for the constructor.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.exercise.timer.LearnTimeCollecter;

/** Collects the study time spent on the exercise's activity. */
public final class LearnTimeCollecterFactory implements Factory<LearnTimeCollecter> {
    private final Provider<String> courseProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    public LearnTimeCollecterFactory(Provider<String> courseProvider, Provider<BaseActivity> baseActivityProvider) {
        this.courseProvider = courseProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    public static LearnTimeCollecterFactory create(Provider<String> courseProvider, Provider<BaseActivity> baseActivityProvider) {
        return new LearnTimeCollecterFactory(courseProvider, baseActivityProvider);
    }

    @Override
    public LearnTimeCollecter get() {
        // Both providers are resolved on every call, so two gets may give collectors bound to
        // different activities if the activity provider's value changes.
        return new LearnTimeCollecter(courseProvider.get(), baseActivityProvider.get());
    }
}
