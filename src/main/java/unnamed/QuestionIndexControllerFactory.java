/*
 * Builds a new QuestionIndexController on each get() call from the sheet, page state, position
 * state and activity that the providers give at that moment. The providers are held unchanged from
 * construction, and create is only a static shortcut for the constructor.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Sheet;

/** Moves the exercise's pages to a question's index. */
public final class QuestionIndexControllerFactory implements Factory<QuestionIndexController> {
    private final Provider<Sheet> sheetProvider;
    private final Provider<ExercisePageState> pageStateProvider;
    private final Provider<ExercisePositionState> positionStateProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    public QuestionIndexControllerFactory(Provider<Sheet> sheetProvider, Provider<ExercisePageState> pageStateProvider, Provider<ExercisePositionState> positionStateProvider, Provider<BaseActivity> baseActivityProvider) {
        this.sheetProvider = sheetProvider;
        this.pageStateProvider = pageStateProvider;
        this.positionStateProvider = positionStateProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    public static QuestionIndexControllerFactory create(Provider<Sheet> sheetProvider, Provider<ExercisePageState> pageStateProvider, Provider<ExercisePositionState> positionStateProvider, Provider<BaseActivity> baseActivityProvider) {
        return new QuestionIndexControllerFactory(sheetProvider, pageStateProvider, positionStateProvider, baseActivityProvider);
    }

    @Override
    public QuestionIndexController get() {
        // The providers are asked only here, so each controller gets their values as of this call
        // rather than as of when the factory was built.
        return new QuestionIndexController(sheetProvider.get(), pageStateProvider.get(), positionStateProvider.get(), baseActivityProvider.get());
    }
}
