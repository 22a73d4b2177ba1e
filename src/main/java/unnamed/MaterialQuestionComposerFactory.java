/*
 * Supplies a MaterialQuestionComposer, building a new one from the course string, the answer
 * sheet, the SolutionRepository and the BaseActivity on each get() call. Each provider is read
 * when get() runs, not when the factory is made, so the composer gets the values bound at that
 * moment.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Sheet;
import com.vallenix.android.exercise.objective.exercise.questions.MaterialQuestionComposer;

/** Puts a question's material beside its view. */
public final class MaterialQuestionComposerFactory implements Factory<MaterialQuestionComposer> {
    private final Provider<String> courseProvider;
    /**
     * The sheet is passed as-is; the factory checks none of the provided values.
     */
    private final Provider<Sheet> sheetProvider;
    private final Provider<SolutionRepository> solutionRepositoryProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    public MaterialQuestionComposerFactory(Provider<String> courseProvider, Provider<Sheet> sheetProvider, Provider<SolutionRepository> solutionRepositoryProvider, Provider<BaseActivity> baseActivityProvider) {
        this.courseProvider = courseProvider;
        this.sheetProvider = sheetProvider;
        this.solutionRepositoryProvider = solutionRepositoryProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    public static MaterialQuestionComposerFactory create(Provider<String> courseProvider, Provider<Sheet> sheetProvider, Provider<SolutionRepository> solutionRepositoryProvider, Provider<BaseActivity> baseActivityProvider) {
        return new MaterialQuestionComposerFactory(courseProvider, sheetProvider, solutionRepositoryProvider, baseActivityProvider);
    }

    @Override
    public MaterialQuestionComposer get() {
        // Arguments follow the composer's constructor order: course, sheet, solution repository,
        // activity.
        return new MaterialQuestionComposer(courseProvider.get(), sheetProvider.get(), solutionRepositoryProvider.get(), baseActivityProvider.get());
    }
}
