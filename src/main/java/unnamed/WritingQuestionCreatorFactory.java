/*
 * Builds WritingQuestionCreator instances for dependency injection from seven providers. The
 * providers are held unresolved until get(). Each get() then resolves all of them and passes the
 * values in the creator constructor's order: exercise, page state, answer state, activity, writing
 * presenter, click wrapper and material view creator.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;

/** Makes the views of the exercise's writing questions. */
public final class WritingQuestionCreatorFactory implements Factory<WritingQuestionCreator> {
    private final Provider<Exercise> exerciseProvider;
    /**
     * The page state in which the creator looks up a question's index to number its input bar.
     */
    private final Provider<ExercisePageState> pageStateProvider;
    /**
     * The answer state that the creator observes to relabel the input button and to redraw the
     * answer section.
     */
    private final Provider<UserAnswerState> userAnswerStateProvider;
    private final Provider<BaseActivity> baseActivityProvider;
    /**
     * The presenter that receives the input bar's clicks.
     */
    private final Provider<WritingAnswerPresenter> writingAnswerPresenterProvider;
    /**
     * Wraps the input bar's click listeners, so each click passes through it before reaching the
     * presenter.
     */
    private final Provider<ClickWrapper> clickWrapperProvider;
    /**
     * The creator returns this object as the MaterialView half of the stem view pair.
     */
    private final Provider<MaterialViewCreator> materialViewCreatorProvider;

    public WritingQuestionCreatorFactory(Provider<Exercise> exerciseProvider, Provider<ExercisePageState> pageStateProvider, Provider<UserAnswerState> userAnswerStateProvider, Provider<BaseActivity> baseActivityProvider, Provider<WritingAnswerPresenter> writingAnswerPresenterProvider, Provider<ClickWrapper> clickWrapperProvider, Provider<MaterialViewCreator> materialViewCreatorProvider) {
        this.exerciseProvider = exerciseProvider;
        this.pageStateProvider = pageStateProvider;
        this.userAnswerStateProvider = userAnswerStateProvider;
        this.baseActivityProvider = baseActivityProvider;
        this.writingAnswerPresenterProvider = writingAnswerPresenterProvider;
        this.clickWrapperProvider = clickWrapperProvider;
        this.materialViewCreatorProvider = materialViewCreatorProvider;
    }

    /**
     * Static entry point that generated component code can call; it does the same as the
     * constructor.
     */
    public static WritingQuestionCreatorFactory create(Provider<Exercise> exerciseProvider, Provider<ExercisePageState> pageStateProvider, Provider<UserAnswerState> userAnswerStateProvider, Provider<BaseActivity> baseActivityProvider, Provider<WritingAnswerPresenter> writingAnswerPresenterProvider, Provider<ClickWrapper> clickWrapperProvider, Provider<MaterialViewCreator> materialViewCreatorProvider) {
        return new WritingQuestionCreatorFactory(exerciseProvider, pageStateProvider, userAnswerStateProvider, baseActivityProvider, writingAnswerPresenterProvider, clickWrapperProvider, materialViewCreatorProvider);
    }

    @Override
    public WritingQuestionCreator get() {
        // No value is cached, so every call builds a new creator from values requested from the
        // providers at that moment.
        return new WritingQuestionCreator(exerciseProvider.get(), pageStateProvider.get(), userAnswerStateProvider.get(), baseActivityProvider.get(), writingAnswerPresenterProvider.get(), clickWrapperProvider.get(), materialViewCreatorProvider.get());
    }
}
