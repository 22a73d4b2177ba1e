/*
 * Builds a QuestionCardSection for one question from four providers. Nothing is resolved until
 * get(). Each get() reads the course, the question id, the card repository and the lifecycle owner
 * at that moment, and builds a new section from them.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.LifecycleOwner;
import com.vallenix.android.question.common.extra_service.QuestionCard;

/** A solution's extra services section. */
public final class QuestionCardSectionFactory implements Factory<QuestionCardSection> {
    private final Provider<String> courseProvider;
    private final Provider<Long> questionIdProvider;
    /**
     * Supplies the question-to-card lookup. When it is bound to QuestionCardCacheFactory, sections
     * for different questions share one card view model.
     */
    private final Provider<EpisodeRepository<Long, QuestionCard>> questionCardCacheProvider;
    private final Provider<LifecycleOwner> ownerProvider;

    public QuestionCardSectionFactory(Provider<String> courseProvider, Provider<Long> questionIdProvider, Provider<EpisodeRepository<Long, QuestionCard>> questionCardCacheProvider, Provider<LifecycleOwner> ownerProvider) {
        this.courseProvider = courseProvider;
        this.questionIdProvider = questionIdProvider;
        this.questionCardCacheProvider = questionCardCacheProvider;
        // The constructor only stores the providers. The first provider call happens in get().
        this.ownerProvider = ownerProvider;
    }

    public static QuestionCardSectionFactory create(Provider<String> courseProvider, Provider<Long> questionIdProvider, Provider<EpisodeRepository<Long, QuestionCard>> questionCardCacheProvider, Provider<LifecycleOwner> ownerProvider) {
        return new QuestionCardSectionFactory(courseProvider, questionIdProvider, questionCardCacheProvider, ownerProvider);
    }

    @Override
    public QuestionCardSection get() {
        // No caching: each call builds a new section, and that section starts its own observation
        // of the card when its deferred init runs.
        return new QuestionCardSection(courseProvider.get(), questionIdProvider.get(), questionCardCacheProvider.get(), ownerProvider.get());
    }
}
