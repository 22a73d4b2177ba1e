/*
 * Supplies QuickAskUI from six providers: the course, the exercise, a question card repository
 * keyed by Long, the exercise options, a supplier of an integer helper type and the activity. The
 * providers are held until get, which reads each one once, in that order, and builds a new
 * QuickAskUI. The factory keeps no other state.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.exercise.objective.exercise.QuickAskUI;
import com.vallenix.android.question.common.extra_service.QuestionCard;
import java.util.function.Supplier;

/** The quick-ask entry of the question shown. */
public final class QuickAskUIFactory implements Factory<QuickAskUI> {
    private final Provider<String> courseProvider;
    private final Provider<Exercise> exerciseProvider;
    private final Provider<EpisodeRepository<Long, QuestionCard>> questionCardCacheProvider;
    private final Provider<ExerciseOptions> optionsProvider;
    /**
     * The helper type is handed over as a Supplier rather than a value, so the integer the UI
     * reads comes from the supplier at that moment, not from the time of construction.
     */
    private final Provider<Supplier<Integer>> helperTypeProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    public QuickAskUIFactory(Provider<String> courseProvider, Provider<Exercise> exerciseProvider, Provider<EpisodeRepository<Long, QuestionCard>> questionCardCacheProvider, Provider<ExerciseOptions> optionsProvider, Provider<Supplier<Integer>> helperTypeProvider, Provider<BaseActivity> baseActivityProvider) {
        this.courseProvider = courseProvider;
        this.exerciseProvider = exerciseProvider;
        this.questionCardCacheProvider = questionCardCacheProvider;
        this.optionsProvider = optionsProvider;
        this.helperTypeProvider = helperTypeProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    public static QuickAskUIFactory create(Provider<String> courseProvider, Provider<Exercise> exerciseProvider, Provider<EpisodeRepository<Long, QuestionCard>> questionCardCacheProvider, Provider<ExerciseOptions> optionsProvider, Provider<Supplier<Integer>> helperTypeProvider, Provider<BaseActivity> baseActivityProvider) {
        return new QuickAskUIFactory(courseProvider, exerciseProvider, questionCardCacheProvider, optionsProvider, helperTypeProvider, baseActivityProvider);
    }

    @Override
    public QuickAskUI get() {
        // Each call builds a separate UI, and the six values are read left to right to match the
        // constructor.
        return new QuickAskUI(courseProvider.get(), exerciseProvider.get(), questionCardCacheProvider.get(), optionsProvider.get(), helperTypeProvider.get(), baseActivityProvider.get());
    }
}
