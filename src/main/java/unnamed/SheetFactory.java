/*
 * A Dagger factory that yields the sheet of whatever exercise its provider returns when get is
 * called.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Sheet;

/** The sheet of the exercise that a graph is built for. */
public final class SheetFactory implements Factory<Sheet> {
    private final Provider<Exercise> exerciseProvider;

    public SheetFactory(Provider<Exercise> exerciseProvider) {
        this.exerciseProvider = exerciseProvider;
    }

    public static SheetFactory create(Provider<Exercise> exerciseProvider) {
        return new SheetFactory(exerciseProvider);
    }

    @Override
    public Sheet get() {
        // Each get asks the provider for the exercise again, so the sheet follows the current
        // exercise rather than one fixed when the factory was made.
        return exerciseProvider.get().getSheet();
    }
}
