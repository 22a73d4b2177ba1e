/*
 * Dagger factory that builds a new OptionExcludeStorage on every get, from whatever exercise and
 * activity its two providers hand out at that moment; create and the constructor only store the
 * providers.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.exercise.objective.exercise.OptionExcludeStorage;

/** The options that the user has struck out in this exercise. */
public final class OptionExcludeStorageFactory implements Factory<OptionExcludeStorage> {
    private final Provider<Exercise> exerciseProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    public OptionExcludeStorageFactory(Provider<Exercise> exerciseProvider, Provider<BaseActivity> baseActivityProvider) {
        this.exerciseProvider = exerciseProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    public static OptionExcludeStorageFactory create(Provider<Exercise> exerciseProvider, Provider<BaseActivity> baseActivityProvider) {
        return new OptionExcludeStorageFactory(exerciseProvider, baseActivityProvider);
    }

    @Override
    public OptionExcludeStorage get() {
        // Nothing is cached here, so two gets give two separate storages; the exercise provider is
        // read first, then the activity provider.
        return new OptionExcludeStorage(exerciseProvider.get(), baseActivityProvider.get());
    }
}
