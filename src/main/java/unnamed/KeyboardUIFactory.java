/*
 * Dagger factory that builds a new KeyboardUI on every get, from the activity the injected
 * provider yields at that moment; create is a static shorthand for the constructor.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.exercise.objective.exercise.questions.numberrelationship.KeyboardUI;

/** The number keyboard that blank inputs of the exercise share. */
public final class KeyboardUIFactory implements Factory<KeyboardUI> {
    private final Provider<BaseActivity> baseActivityProvider;

    public KeyboardUIFactory(Provider<BaseActivity> baseActivityProvider) {
        this.baseActivityProvider = baseActivityProvider;
    }

    public static KeyboardUIFactory create(Provider<BaseActivity> baseActivityProvider) {
        return new KeyboardUIFactory(baseActivityProvider);
    }

    @Override
    public KeyboardUI get() {
        // The provider is resolved here rather than in the constructor, so each keyboard gets the
        // activity current when it is built.
        return new KeyboardUI(baseActivityProvider.get());
    }
}
