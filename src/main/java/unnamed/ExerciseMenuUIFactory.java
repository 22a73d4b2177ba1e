/*
 * Supplies ExerciseMenuUI: the seven providers are stored as given, and each get() resolves them
 * all and builds a new ExerciseMenuUI. Nothing is cached, so each call gives a fresh menu object.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.exercise.objective.exercise.practice.FavoriteUI;

/** The items of a practice's bar. */
public final class ExerciseMenuUIFactory implements Factory<ExerciseMenuUI> {
    /**
     * Supplies the bank course that the question menu is opened with; it is the only String
     * provider and the first constructor argument.
     */
    private final Provider<String> courseProvider;
    private final Provider<Exercise> exerciseProvider;
    private final Provider<ExercisePositionState> positionStateProvider;
    private final Provider<ExercisePageState> pageStateProvider;
    private final Provider<ScratchEntrance> scratchEntranceProvider;
    private final Provider<FavoriteUI> favoriteUIProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    /**
     * Keeps providers rather than values, so nothing is resolved until get() is called.
     */
    public ExerciseMenuUIFactory(Provider<String> courseProvider, Provider<Exercise> exerciseProvider, Provider<ExercisePositionState> positionStateProvider, Provider<ExercisePageState> pageStateProvider, Provider<ScratchEntrance> scratchEntranceProvider, Provider<FavoriteUI> favoriteUIProvider, Provider<BaseActivity> baseActivityProvider) {
        this.courseProvider = courseProvider;
        this.exerciseProvider = exerciseProvider;
        this.positionStateProvider = positionStateProvider;
        this.pageStateProvider = pageStateProvider;
        this.scratchEntranceProvider = scratchEntranceProvider;
        this.favoriteUIProvider = favoriteUIProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    /**
     * Takes the same arguments, in the same order, as the constructor.
     */
    public static ExerciseMenuUIFactory create(Provider<String> courseProvider, Provider<Exercise> exerciseProvider, Provider<ExercisePositionState> positionStateProvider, Provider<ExercisePageState> pageStateProvider, Provider<ScratchEntrance> scratchEntranceProvider, Provider<FavoriteUI> favoriteUIProvider, Provider<BaseActivity> baseActivityProvider) {
        return new ExerciseMenuUIFactory(courseProvider, exerciseProvider, positionStateProvider, pageStateProvider, scratchEntranceProvider, favoriteUIProvider, baseActivityProvider);
    }

    @Override
    public ExerciseMenuUI get() {
        // The argument order matches the ExerciseMenuUI constructor: course, exercise, position,
        // pages, scratch, favourite, activity.
        return new ExerciseMenuUI(courseProvider.get(), exerciseProvider.get(), positionStateProvider.get(), pageStateProvider.get(), scratchEntranceProvider.get(), favoriteUIProvider.get(), baseActivityProvider.get());
    }
}
