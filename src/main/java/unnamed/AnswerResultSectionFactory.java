/*
 * Builds one AnswerResultSection per get() from six providers: the bank name, the solution, the
 * user's answer, the question meta repository, the config and the lifecycle owner. The section
 * writes its result text at once. When config.showStatistics is true, it also defers observing the
 * solution's meta through the owner, so updates stop when that owner's lifecycle ends.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.LifecycleOwner;
import com.vallenix.android.business.question.data.QuestionMeta;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.business.question.data.UserAnswer;

/** A solution's answer result section. */
public final class AnswerResultSectionFactory implements Factory<AnswerResultSection> {
    /**
     * A bare Provider of String; its value becomes the section's tiCourse, the first constructor
     * argument.
     */
    private final Provider<String> courseProvider;
    private final Provider<Solution> solutionProvider;
    /**
     * The user answer may be null; the section then reports the question as unanswered (未作答).
     */
    private final Provider<UserAnswer> userAnswerProvider;
    private final Provider<EpisodeRepository<Long, QuestionMeta>> questionMetaCacheProvider;
    private final Provider<AnswerResultSection.Config> configProvider;
    private final Provider<LifecycleOwner> ownerProvider;

    public AnswerResultSectionFactory(Provider<String> courseProvider, Provider<Solution> solutionProvider, Provider<UserAnswer> userAnswerProvider, Provider<EpisodeRepository<Long, QuestionMeta>> questionMetaCacheProvider, Provider<AnswerResultSection.Config> configProvider, Provider<LifecycleOwner> ownerProvider) {
        this.courseProvider = courseProvider;
        this.solutionProvider = solutionProvider;
        this.userAnswerProvider = userAnswerProvider;
        this.questionMetaCacheProvider = questionMetaCacheProvider;
        this.configProvider = configProvider;
        this.ownerProvider = ownerProvider;
    }

    public static AnswerResultSectionFactory create(Provider<String> courseProvider, Provider<Solution> solutionProvider, Provider<UserAnswer> userAnswerProvider, Provider<EpisodeRepository<Long, QuestionMeta>> questionMetaCacheProvider, Provider<AnswerResultSection.Config> configProvider, Provider<LifecycleOwner> ownerProvider) {
        return new AnswerResultSectionFactory(courseProvider, solutionProvider, userAnswerProvider, questionMetaCacheProvider, configProvider, ownerProvider);
    }

    @Override
    public AnswerResultSection get() {
        // The solution must not be null, because the section's constructor reads its correct
        // answer right away through resultText.
        return new AnswerResultSection(courseProvider.get(), solutionProvider.get(), userAnswerProvider.get(), questionMetaCacheProvider.get(), configProvider.get(), ownerProvider.get());
    }
}
