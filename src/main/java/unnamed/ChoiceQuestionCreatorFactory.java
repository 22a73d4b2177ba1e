/*
 * A Dagger factory that builds a ChoiceQuestionCreator from eight providers: the course string,
 * the page, answer and sync states, the option-exclusion storage, the activity, the material view
 * creator and the image preview listener. create and the constructor only store the providers, and
 * nothing is fetched until get runs. Each get asks every provider again and returns a new creator.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.exercise.objective.exercise.OptionExcludeStorage;
import com.vallenix.android.exercise.objective.exercise.questions.ChoiceQuestionCreator;

/** Makes the views of the exercise's choice questions. */
public final class ChoiceQuestionCreatorFactory implements Factory<ChoiceQuestionCreator> {
    /**
     * Providers are held instead of their values, so their scoping decides whether creators made
     * by repeated gets share the same state objects.
     */
    private final Provider<String> courseProvider;
    private final Provider<ExercisePageState> pageStateProvider;
    private final Provider<UserAnswerState> userAnswerStateProvider;
    private final Provider<OptionExcludeStorage> optionExcludeStorageProvider;
    private final Provider<BaseActivity> baseActivityProvider;
    private final Provider<MaterialViewCreator> materialViewCreatorProvider;
    private final Provider<QuestionSyncState> questionSyncStateProvider;
    private final Provider<ImagePreviewClickListener> imagePreviewClickListenerProvider;

    public ChoiceQuestionCreatorFactory(Provider<String> courseProvider, Provider<ExercisePageState> pageStateProvider, Provider<UserAnswerState> userAnswerStateProvider, Provider<OptionExcludeStorage> optionExcludeStorageProvider, Provider<BaseActivity> baseActivityProvider, Provider<MaterialViewCreator> materialViewCreatorProvider, Provider<QuestionSyncState> questionSyncStateProvider, Provider<ImagePreviewClickListener> imagePreviewClickListenerProvider) {
        this.courseProvider = courseProvider;
        this.pageStateProvider = pageStateProvider;
        this.userAnswerStateProvider = userAnswerStateProvider;
        this.optionExcludeStorageProvider = optionExcludeStorageProvider;
        this.baseActivityProvider = baseActivityProvider;
        this.materialViewCreatorProvider = materialViewCreatorProvider;
        this.questionSyncStateProvider = questionSyncStateProvider;
        this.imagePreviewClickListenerProvider = imagePreviewClickListenerProvider;
    }

    /**
     * Static entry point for component code. It does the same as the constructor.
     */
    public static ChoiceQuestionCreatorFactory create(Provider<String> courseProvider, Provider<ExercisePageState> pageStateProvider, Provider<UserAnswerState> userAnswerStateProvider, Provider<OptionExcludeStorage> optionExcludeStorageProvider, Provider<BaseActivity> baseActivityProvider, Provider<MaterialViewCreator> materialViewCreatorProvider, Provider<QuestionSyncState> questionSyncStateProvider, Provider<ImagePreviewClickListener> imagePreviewClickListenerProvider) {
        return new ChoiceQuestionCreatorFactory(courseProvider, pageStateProvider, userAnswerStateProvider, optionExcludeStorageProvider, baseActivityProvider, materialViewCreatorProvider, questionSyncStateProvider, imagePreviewClickListenerProvider);
    }

    @Override
    public ChoiceQuestionCreator get() {
        // Arguments are read in the order of ChoiceQuestionCreator's constructor parameters, and
        // each call builds a new creator from whatever the providers return now.
        return new ChoiceQuestionCreator(courseProvider.get(), pageStateProvider.get(), userAnswerStateProvider.get(), optionExcludeStorageProvider.get(), baseActivityProvider.get(), materialViewCreatorProvider.get(), questionSyncStateProvider.get(), imagePreviewClickListenerProvider.get());
    }
}
