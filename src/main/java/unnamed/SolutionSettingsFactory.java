/*
 * Has no dependencies; each get() returns a new SolutionSettings carrying its default spacing of
 * 12 dp.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/** The look shared by the exercise's solution pages. */
public final class SolutionSettingsFactory implements Factory<SolutionSettings> {

    public SolutionSettingsFactory() {
    }

    public static SolutionSettingsFactory create() {
        return new SolutionSettingsFactory();
    }

    @Override
    public SolutionSettings get() {
        return new SolutionSettings();
    }
}
