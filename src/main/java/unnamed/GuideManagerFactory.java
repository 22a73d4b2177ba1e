/*
 * A Dagger factory that builds a new GuideManager on each get(), bound to whatever activity the
 * provider supplies at that moment.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;

/** Shows the exercise screen's first-use guides on its activity. */
public final class GuideManagerFactory implements Factory<GuideManager> {
    private final FbAndroidModule module;
    private final Provider<BaseActivity> baseActivityProvider;

    public GuideManagerFactory(FbAndroidModule module, Provider<BaseActivity> baseActivityProvider) {
        this.module = module;
        this.baseActivityProvider = baseActivityProvider;
    }

    public static GuideManagerFactory create(FbAndroidModule module, Provider<BaseActivity> baseActivityProvider) {
        return new GuideManagerFactory(module, baseActivityProvider);
    }

    @Override
    public GuideManager get() {
        // The activity is fetched on each call rather than at construction, so each manager gets
        // the provider's current activity.
        return new GuideManager(baseActivityProvider.get());
    }
}
