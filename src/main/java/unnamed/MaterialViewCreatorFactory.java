/*
 * Supplies a MaterialViewCreator on each get() call, through its constructor that takes a
 * QuestionSyncState. That constructor keeps neither the sync state nor a SolutionRepository: it
 * passes null for the repository, while the exercise, activity and image preview listener are
 * stored. The views it makes are UbbViews with 20dp side and top padding, showing the material's
 * content or an empty string when the content is null.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;

/** Makes the material views of the exercise's questions. */
public final class MaterialViewCreatorFactory implements Factory<MaterialViewCreator> {
    private final Provider<Exercise> exerciseProvider;
    private final Provider<BaseActivity> baseActivityProvider;
    private final Provider<QuestionSyncState> questionSyncStateProvider;
    private final Provider<ImagePreviewClickListener> imagePreviewClickListenerProvider;

    public MaterialViewCreatorFactory(Provider<Exercise> exerciseProvider, Provider<BaseActivity> baseActivityProvider, Provider<QuestionSyncState> questionSyncStateProvider, Provider<ImagePreviewClickListener> imagePreviewClickListenerProvider) {
        this.exerciseProvider = exerciseProvider;
        this.baseActivityProvider = baseActivityProvider;
        this.questionSyncStateProvider = questionSyncStateProvider;
        this.imagePreviewClickListenerProvider = imagePreviewClickListenerProvider;
    }

    public static MaterialViewCreatorFactory create(Provider<Exercise> exerciseProvider, Provider<BaseActivity> baseActivityProvider, Provider<QuestionSyncState> questionSyncStateProvider, Provider<ImagePreviewClickListener> imagePreviewClickListenerProvider) {
        return new MaterialViewCreatorFactory(exerciseProvider, baseActivityProvider, questionSyncStateProvider, imagePreviewClickListenerProvider);
    }

    @Override
    public MaterialViewCreator get() {
        // Each provider is read here, so a new creator gets the values bound at this call; the
        // creator's image preview listener parameter accepts null.
        return new MaterialViewCreator(exerciseProvider.get(), baseActivityProvider.get(), questionSyncStateProvider.get(), imagePreviewClickListenerProvider.get());
    }
}
