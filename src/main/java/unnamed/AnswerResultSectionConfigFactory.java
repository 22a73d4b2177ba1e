/*
 * Hands out a new default Config on each get(). showStatistics therefore starts true, and a change
 * made to one section's config never reaches another.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/** What the answer results of the solution pages show. */
public final class AnswerResultSectionConfigFactory implements Factory<AnswerResultSection.Config> {

    public AnswerResultSectionConfigFactory() {
    }

    public static AnswerResultSectionConfigFactory create() {
        return new AnswerResultSectionConfigFactory();
    }

    @Override
    public AnswerResultSection.Config get() {
        return new AnswerResultSection.Config();
    }
}
