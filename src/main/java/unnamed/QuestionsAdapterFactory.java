/*
 * Supplies the QuestionsAdapter of an exercise from ten providers: the page state, the question
 * list, the exercise, the answer card, the creator selector, the page composer, the favorite,
 * notice and mark UIs, and the state syncer. The providers are stored at construction and left
 * unread until get. Get asks each one once, in that fixed order, and passes the results to a new
 * adapter. Nothing is cached here, so two get calls give two adapters, which share parts only
 * where the providers return the same objects.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.exercise.objective.exercise.AnswerCardUI;
import com.vallenix.android.exercise.objective.exercise.QuestionsAdapter;
import com.vallenix.android.exercise.objective.exercise.practice.FavoriteUI;
import com.vallenix.android.exercise.objective.exercise.questions.QuestionStateSyncer;
import com.vallenix.android.exercise.objective.exercise.questions.QuestionUIComposer;
import com.vallenix.android.exercise.objective.solution.NoticeUI;
import java.util.List;

/** The pages of the exercise's questions. */
public final class QuestionsAdapterFactory implements Factory<QuestionsAdapter> {
    private final Provider<ExercisePageState> pageStateProvider;
    /**
     * Any filtering of the list, such as QuestionUtils.sanitize dropping null entries, has to
     * happen before this provider yields it, because get passes the list on unchanged.
     */
    private final Provider<List<Question>> questionsProvider;
    private final Provider<Exercise> exerciseProvider;
    private final Provider<AnswerCardUI> answerCardUIProvider;
    private final Provider<QuestionCreatorSelector> questionCreatorSelectorProvider;
    private final Provider<QuestionUIComposer> questionUIComposerProvider;
    private final Provider<FavoriteUI> favoriteUIProvider;
    private final Provider<NoticeUI> noticeUIProvider;
    private final Provider<MarkUI> markUIProvider;
    private final Provider<QuestionStateSyncer> questionStateSyncerProvider;

    /**
     * The constructor only stores the providers; get uses each one exactly once, by position.
     */
    public QuestionsAdapterFactory(Provider<ExercisePageState> pageStateProvider, Provider<List<Question>> questionsProvider, Provider<Exercise> exerciseProvider, Provider<AnswerCardUI> answerCardUIProvider, Provider<QuestionCreatorSelector> questionCreatorSelectorProvider, Provider<QuestionUIComposer> questionUIComposerProvider, Provider<FavoriteUI> favoriteUIProvider, Provider<NoticeUI> noticeUIProvider, Provider<MarkUI> markUIProvider, Provider<QuestionStateSyncer> questionStateSyncerProvider) {
        this.pageStateProvider = pageStateProvider;
        this.questionsProvider = questionsProvider;
        this.exerciseProvider = exerciseProvider;
        this.answerCardUIProvider = answerCardUIProvider;
        this.questionCreatorSelectorProvider = questionCreatorSelectorProvider;
        this.questionUIComposerProvider = questionUIComposerProvider;
        this.favoriteUIProvider = favoriteUIProvider;
        this.noticeUIProvider = noticeUIProvider;
        this.markUIProvider = markUIProvider;
        this.questionStateSyncerProvider = questionStateSyncerProvider;
    }

    /**
     * Static entry point taking the providers in the same order as the constructor.
     */
    public static QuestionsAdapterFactory create(Provider<ExercisePageState> pageStateProvider, Provider<List<Question>> questionsProvider, Provider<Exercise> exerciseProvider, Provider<AnswerCardUI> answerCardUIProvider, Provider<QuestionCreatorSelector> questionCreatorSelectorProvider, Provider<QuestionUIComposer> questionUIComposerProvider, Provider<FavoriteUI> favoriteUIProvider, Provider<NoticeUI> noticeUIProvider, Provider<MarkUI> markUIProvider, Provider<QuestionStateSyncer> questionStateSyncerProvider) {
        return new QuestionsAdapterFactory(pageStateProvider, questionsProvider, exerciseProvider, answerCardUIProvider, questionCreatorSelectorProvider, questionUIComposerProvider, favoriteUIProvider, noticeUIProvider, markUIProvider, questionStateSyncerProvider);
    }

    @Override
    public QuestionsAdapter get() {
        // The argument order mirrors the adapter's constructor. The UI providers have distinct
        // types, so a swapped pair is caught at compile time. Java evaluates the ten reads left to
        // right, which matters only if a provider has side effects.
        return new QuestionsAdapter(pageStateProvider.get(), questionsProvider.get(), exerciseProvider.get(), answerCardUIProvider.get(), questionCreatorSelectorProvider.get(), questionUIComposerProvider.get(), favoriteUIProvider.get(), noticeUIProvider.get(), markUIProvider.get(), questionStateSyncerProvider.get());
    }
}
