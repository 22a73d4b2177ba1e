/*
 * Dagger factory that supplies the owner of the store for the graph's view models: the
 * FragmentActivity from its provider, returned as is.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStoreOwner;

/** Where the exercise graph's view models are kept: its activity's store. */
public final class ViewModelSourceFactory implements Factory<ViewModelStoreOwner> {
    private final FbAndroidModule module;
    private final Provider<FragmentActivity> fragmentActivityProvider;

    public ViewModelSourceFactory(FbAndroidModule module, Provider<FragmentActivity> fragmentActivityProvider) {
        this.module = module;
        this.fragmentActivityProvider = fragmentActivityProvider;
    }

    public static ViewModelSourceFactory create(FbAndroidModule module, Provider<FragmentActivity> fragmentActivityProvider) {
        return new ViewModelSourceFactory(module, fragmentActivityProvider);
    }

    @Override
    public ViewModelStoreOwner get() {
        // A FragmentActivity is itself a ViewModelStoreOwner, so view models kept through it live
        // in the activity's store.
        return fragmentActivityProvider.get();
    }
}
