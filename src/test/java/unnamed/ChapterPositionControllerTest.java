/*
 * Tests how ChapterPositionController picks the starting page of an exercise. Pages mix chapter
 * headers and questions. With two chapters of two questions over ids 11 to 14, the pages are A,
 * 11, 12, B, 13, 14, so question 13 sits at page 4. The controller reads answers through a
 * UserAnswerState backed by the answers map. A page kept in the activity's ViewModelStore takes
 * priority over answers, so restore clears that store before each case.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Chapter;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.data.answer.Answer;
import com.vallenix.android.business.question.data.answer.ChoiceAnswer;
import com.vallenix.android.business.question.data.answer.WritingAnswer;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An exercise opens at the last answered question (the next one after a finished choice), and keeps the page it was left on. */
@RunWith(RobolectricTestRunner.class)
public class ChapterPositionControllerTest {

    /**
     * Answers by question id, written by answer, read by the UserAnswerState built in controller
     * and cleared for each case in restore.
     */
    private final Map<Long, UserAnswer> answers = new HashMap<>();

    @Test
    public void opensAtTheLastAnsweredQuestionInItsChapterPage() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Pages: chapter A, 11, 12, chapter B, 13, 14.
        assertEquals(4, restore(activity, chapters(), 13L, new WritingAnswer()));
        // A finished choice moves on to the next question.
        assertEquals(5, restore(activity, chapters(), 13L, new ChoiceAnswer("A")));
        // With no chapters and no answers the controller opens at page 0, the first question.
        assertEquals(0, restore(activity, null, 0L, null));
    }

    @Test
    public void keepsThePageItWasLeftOn() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Both controllers are built on the same activity and so share its ViewModelStore, where
        // the first one keeps the page set on its state.
        ExercisePositionState first = new ExercisePositionState();
        controller(activity, first, null).restoreAndObservePosition();
        first.setCurrentPosition(3);

        ExercisePositionState again = new ExercisePositionState();
        // Without chapters question 12 is page 1, so an answer alone would lead there; the kept
        // page should still win.
        answer(12L, new WritingAnswer());
        controller(activity, again, null).restoreAndObservePosition();
        // 3 rather than 1 shows that the kept page wins over the answered question.
        assertEquals(3, again.currentPosition());
    }

    /**
     * Returns the page restored for one case: at most one answer is recorded, for the answered id,
     * then a fresh state is observed from a cleared store.
     */
    private int restore(BaseActivity activity, Chapter[] chapters, long answered, Answer answer) {
        answers.clear();
        if (answer != null) {
            answer(answered, answer);
        }
        // A fresh store for each case: a kept page would win over the answers.
        activity.getViewModelStore().clear();
        ExercisePositionState state = new ExercisePositionState();
        controller(activity, state, chapters).restoreAndObservePosition();
        return state.currentPosition();
    }

    private void answer(long questionId, Answer answer) {
        // A writing answer gets text so that it is not empty and counts as answered.
        if (answer instanceof WritingAnswer) {
            ((WritingAnswer) answer).setAnswer("text");
        }
        UserAnswer userAnswer = new UserAnswer();
        userAnswer.questionId = questionId;
        userAnswer.answer = answer;
        answers.put(questionId, userAnswer);
    }

    private ChapterPositionController controller(BaseActivity activity, ExercisePositionState state, Chapter[] chapters) {
        // Question ids in page order; the same array feeds ExercisePageState and the Question list
        // so both agree on order.
        long[] ids = {11, 12, 13, 14};
        List<Question> questions = new ArrayList<>();
        for (long id : ids) {
            Question question = new Question();
            question.id = id;
            questions.add(question);
        }
        // Only getUserAnswer matters here; the other methods return null or do nothing.
        UserAnswerState userAnswerState = new UserAnswerState() {
            @Override
            public UserAnswer getUserAnswer(long questionId) {
                return answers.get(questionId);
            }

            @Override
            public LiveData<UserAnswer> observeUserAnswer(long questionId) {
                return null;
            }

            @Override
            public void updateUserAnswer(long questionId, UserAnswer userAnswer, boolean batchSave) {
            }

            @Override
            public void syncAnswers(BaseRspObserver<Boolean> observer) {
            }
        };
        return new ChapterPositionController(state, new ExercisePageState(chapters, ids), questions, userAnswerState, activity);
    }

    /**
     * Two chapters of two questions each cover the four ids in order: A holds 11 and 12, and B
     * holds 13 and 14.
     */
    private static Chapter[] chapters() {
        Chapter a = new Chapter();
        a.name = "A";
        a.questionCount = 2;
        Chapter b = new Chapter();
        b.name = "B";
        b.questionCount = 2;
        return new Chapter[]{a, b};
    }
}
