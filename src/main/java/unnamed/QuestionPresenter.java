/*
 * Holds an exercise's legacy question data in public fields and implements the host interface over
 * them, reading the exercise and the answer sync through getExercise and getAnswerSync. The
 * question id list is rebuilt from the exercise's sheet on every call, so indexes and counts
 * follow the current exercise. Answers go into the answer store, and are also offered to the sync
 * when it is a BaseAnswerSync. Marks and option states are only kept in maps, and clearing the
 * view model stops the timer.
 */
package unnamed;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.data.answer.Answer;
import com.vallenix.android.question.common.logic.IAnswerSync;
import com.vallenix.android.question.common.logic.IExerciseTimer;
import com.vallenix.android.question.common.view.OptionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An exercise's questions as the legacy question pages hold them: the loaded questions (in order
 * and by id), the pages, the answers given (queued for the answer sync, when there is one), the
 * option states and marks, the timer and the load results (liveData).
 */
public abstract class QuestionPresenter extends BaseViewModel implements QuestionHost {

    public List<Question> questions = new ArrayList<>();
    public Map<Long, Question> questionMap = new HashMap<>();
    public ExercisePageState pageState;
    public ObservableValue<ExerciseResult> liveData = new ObservableValue<>();
    public IExerciseTimer timer;
    public final UserAnswerStore answerStore = new UserAnswerStore();
    public final Map<Long, OptionButton.QuestionState[]> optionStates = new HashMap<>();
    public final Map<Long, Boolean> marks = new HashMap<>();

    /** The index (in the sheet's order) of the last question that has an answer, or -1. */
    public static int findLastAnsweredIndex(QuestionHost host) {
        List<Long> questionIds = host.getQuestionIds();
        // Walks backwards so the first hit is the last answered question. For example, with ids
        // [a, b, c] and only a and b answered, it returns 1.
        for (int i = questionIds.size() - 1; i >= 0; i--) {
            if (host.hasAnswer(questionIds.get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public List<Question> getQuestions() {
        return questions;
    }

    @Override
    public Question getQuestion(long itemId) {
        return questionMap.get(itemId);
    }

    @Override
    public int getQuestionCount() {
        return getQuestionIds().size();
    }

    @Override
    public List<Long> getQuestionIds() {
        // A new list is built on each call. A missing exercise, sheet or id array gives an empty
        // list, so the count is 0 and indexOf gives -1.
        List<Long> ids = new ArrayList<>();
        Exercise exercise = getExercise();
        if (exercise != null && exercise.sheet != null && exercise.sheet.questionIds != null) {
            for (long id : exercise.sheet.questionIds) {
                ids.add(id);
            }
        }
        return ids;
    }

    @Override
    public void saveAnswer(long itemId, Answer answer) {
        // An existing entry is reused, so only its index and answer change. A new entry gets the
        // question id.
        UserAnswer userAnswer = answerStore.getUserAnswer(itemId);
        if (userAnswer == null) {
            userAnswer = new UserAnswer();
            userAnswer.questionId = itemId;
        }
        // The index is recomputed from the sheet's order on every save, and is -1 when the id is
        // not in the sheet.
        userAnswer.questionIndex = getAnswerIndex(itemId);
        userAnswer.answer = answer;
        answerStore.saveAnswer(userAnswer);
        if (getAnswerSync() instanceof BaseAnswerSync) {
            ((BaseAnswerSync) getAnswerSync()).offer(userAnswer);
        }
    }

    @Override
    public boolean hasAnswer(long itemId) {
        Answer answer = answerStore.getAnswer(itemId);
        return answer != null && answer.isAnswered();
    }

    @Override
    public int getAnswerIndex(long itemId) {
        return getQuestionIds().indexOf(itemId);
    }

    @Override
    public int getAnswerCount(long itemId) {
        // Returns the count of answered entries in the whole store, whatever itemId is given.
        return answerStore.countAnswered();
    }

    @Override
    public void submitAnswers(Map<Long, Answer> answers, UnaryFunction<UserAnswer, Integer> callback) {
        // Each answer is saved through saveAnswer in turn, so each is stored and offered to the
        // sync separately.
        for (Map.Entry<Long, Answer> entry : answers.entrySet()) {
            saveAnswer(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void setTimer(IExerciseTimer timer) {
        this.timer = timer;
    }

    @Override
    public IExerciseTimer getTimer() {
        return timer;
    }

    @Override
    public boolean isSubmitted() {
        return getExercise() != null && getExercise().isSubmitted();
    }

    @Override
    public void setMarked(long itemId, boolean marked) {
        marks.put(itemId, marked);
    }

    @Override
    public OptionButton.QuestionState[] getOptionStates(long itemId) {
        return optionStates.get(itemId);
    }

    @Override
    public void setOptionStates(long itemId, OptionButton.QuestionState[] states) {
        optionStates.put(itemId, states);
    }

    @Override
    public ExcludeStorage createTimerView(boolean show) {
        return null;
    }

    @Override
    public ObservableValue<ExerciseResult> getEventStream() {
        return liveData;
    }

    @Override
    public UserAnswerStore getQuestionView() {
        return answerStore;
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.stop();
        }
    }

    @Override
    public void onCleared() {
        // Clearing reuses onDestroy's timer stop, so the timer is stopped whichever of the two
        // runs. If both run, stop is called twice.
        onDestroy();
    }
}
