/*
 * A Dagger-style factory that builds a FavoriteUI from three providers: the exercise options, the
 * solution page view model holding the favourite state, and the activity. The static create is
 * only a shortcut for the constructor.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.exercise.objective.exercise.practice.FavoriteUI;

/** The exercise bar's favourite item. */
public final class FavoriteUIFactory implements Factory<FavoriteUI> {
    private final Provider<ExerciseOptions> optionsProvider;
    private final Provider<SolutionPageViewModel> favoriteStateProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    public FavoriteUIFactory(Provider<ExerciseOptions> optionsProvider, Provider<SolutionPageViewModel> favoriteStateProvider, Provider<BaseActivity> baseActivityProvider) {
        this.optionsProvider = optionsProvider;
        this.favoriteStateProvider = favoriteStateProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    public static FavoriteUIFactory create(Provider<ExerciseOptions> optionsProvider, Provider<SolutionPageViewModel> favoriteStateProvider, Provider<BaseActivity> baseActivityProvider) {
        return new FavoriteUIFactory(optionsProvider, favoriteStateProvider, baseActivityProvider);
    }

    @Override
    public FavoriteUI get() {
        // Each call reads every provider again and builds a new FavoriteUI; whether the arguments
        // are shared depends on the providers' scopes.
        return new FavoriteUI(optionsProvider.get(), favoriteStateProvider.get(), baseActivityProvider.get());
    }
}
