/*
 * Lists the question ids of an exercise as a new list on every get(). Ids of injected questions
 * are used when that Optional is present. Otherwise the ids come from the exercise sheet's
 * questionIds, or the list stays empty when the sheet or its ids are null.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Question;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

/** The ids of the exercise's questions: those of the questions handed in, else the sheet's. */
public final class QuestionIdsFactory implements Factory<List<Long>> {
    private final Provider<Exercise> exerciseProvider;
    private final Provider<Optional<List<Question>>> questionsProvider;

    public QuestionIdsFactory(Provider<Exercise> exerciseProvider, Provider<Optional<List<Question>>> questionsProvider) {
        this.exerciseProvider = exerciseProvider;
        this.questionsProvider = questionsProvider;
    }

    public static QuestionIdsFactory create(Provider<Exercise> exerciseProvider, Provider<Optional<List<Question>>> questionsProvider) {
        return new QuestionIdsFactory(exerciseProvider, questionsProvider);
    }

    @Override
    public List<Long> get() {
        // A new list every call, so callers may change it without affecting each other.
        List<Long> ids = new ArrayList<>();
        Optional<List<Question>> questions = questionsProvider.get();
        // A present but empty question list wins, giving no ids without ever consulting the sheet.
        if (questions.isPresent()) {
            for (Question question : questions.get()) {
                ids.add(question.id);
            }
        } else if (exerciseProvider.get().getSheet() != null && exerciseProvider.get().getSheet().questionIds != null) {
            // Ids are copied one by one in sheet order, and duplicates are kept.
            for (long id : exerciseProvider.get().getSheet().questionIds) {
                ids.add(id);
            }
        }
        return ids;
    }
}
