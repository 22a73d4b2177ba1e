/*
 * Keeps the user's answers keyed by question id and notifies observers. Saving posts true to
 * answeredChanged. It also posts the answer to that question's ObservableValue, but only if
 * observeQuestion already created one, so an observer created after a save starts empty.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.data.answer.Answer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * answers and questionObservers are both concurrent maps.
 */
public class UserAnswerStore {

    public Map<Long, UserAnswer> answers = new ConcurrentHashMap<>();
    public Map<Long, ObservableValue<UserAnswer>> questionObservers = new ConcurrentHashMap<>();
    public ObservableValue<Boolean> answeredChanged = new ObservableValue<>();


    public void saveAnswer(UserAnswer answer) {
        answers.put(answer.questionId, answer);
        // postValue delivers on the main thread later, and several quick posts may reach observers
        // as a single update.
        answeredChanged.postValue(true);
        if (questionObservers.containsKey(answer.questionId)) {
            questionObservers.get(answer.questionId).postValue(answer);
        }
    }

    public Answer getAnswer(long questionId) {
        if (answers.containsKey(questionId)) {
            // Returns null both for an unknown id and for a saved UserAnswer whose Answer is null.
            return answers.get(questionId).getAnswer();
        }
        return null;
    }

    public ObservableValue<Boolean> getAnsweredChanged() {
        return answeredChanged;
    }

    /**
     * Counts only answers whose Answer is non-null and reports isAnswered. For example, three
     * saved answers where one has a null Answer and one is unanswered give 1.
     */
    public int countAnswered() {
        int num = 0;
        for (UserAnswer answer : answers.values()) {
            if (answer.getAnswer() != null) {
                if (answer.getAnswer().isAnswered()) {
                    num++;
                }
            }
        }
        return num;
    }

    /**
     * Returns the same ObservableValue on every call for one id, creating it empty on the first.
     */
    public LiveData<UserAnswer> observeQuestion(long quesitonId) {
        if (!questionObservers.containsKey(quesitonId)) {
            questionObservers.put(quesitonId, new ObservableValue<UserAnswer>());
        }
        return questionObservers.get(quesitonId);
    }

    public UserAnswer getUserAnswer(long id) {
        return answers.get(id);
    }

    public Map<Long, UserAnswer> getAnswers() {
        return answers;
    }

    /**
     * Replaces the contents but keeps the same map instance, and posts nothing to answeredChanged
     * or to the per-question observers.
     */
    public void setAnswers(Map<Long, UserAnswer> answers) {
        this.answers.clear();
        this.answers.putAll(answers);
    }
}
