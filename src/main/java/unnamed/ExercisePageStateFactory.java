/*
 * Builds the exercise's page list from its sheet: chapter covers followed by their questions, or
 * questions alone when the sheet is flat.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.business.question.data.Sheet;

/** The pages of the exercise's sheet: chapter covers and questions in order. */
public final class ExercisePageStateFactory implements Factory<ExercisePageState> {
    private final Provider<Sheet> sheetProvider;

    public ExercisePageStateFactory(Provider<Sheet> sheetProvider) {
        this.sheetProvider = sheetProvider;
    }

    public static ExercisePageStateFactory create(Provider<Sheet> sheetProvider) {
        return new ExercisePageStateFactory(sheetProvider);
    }

    @Override
    public ExercisePageState get() {
        // Reads the chapters and question ids from the sheet; ExercisePageState lays them out as
        // pages.
        return new ExercisePageState(sheetProvider.get().chapters, sheetProvider.get().questionIds);
    }
}
