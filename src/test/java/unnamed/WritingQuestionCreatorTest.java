/*
 * Builds the page of a written-answer question with WritingQuestionCreator from a sheet parsed
 * from JSON, a WritingAnswerPresenter and an in-memory answer state that keeps one MutableLiveData
 * per question. Before any answer, the page must show the stem, the "我的作答" section and the "还未作答"
 * placeholder, and the input bar must read 输入答案. An answer is then stored through the same state,
 * and the page must show it while the bar switches to 编辑答案. This works only because the page
 * observes the very LiveData that updateUserAnswer writes to.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.data.answer.WritingAnswer;
import com.vallenix.android.exercise.objective.exercise.questions.MaterialQuestionComposer;
import com.vallenix.android.exercise.objective.exercise.questions.QuestionUIComposer;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

/** A written-answer question's page: its stem, "my answer" and the input bar, which asks to edit once an answer is kept. */
@RunWith(RobolectricTestRunner.class)
public class WritingQuestionCreatorTest {

    /**
     * One LiveData per question, created on first use and reused after that, so a value set later
     * reaches observers attached earlier.
     */
    private final Map<Long, MutableLiveData<UserAnswer>> answers = new HashMap<>();
    private final UserAnswerState state = new UserAnswerState() {
        // Reads go through observeUserAnswer, so an id never seen before creates an empty LiveData
        // and gives null.
        public UserAnswer getUserAnswer(long questionId) { return observeUserAnswer(questionId).getValue(); }
        public MutableLiveData<UserAnswer> observeUserAnswer(long questionId) { return answers.computeIfAbsent(questionId, id -> new MutableLiveData<>(null)); }
        // setValue must run on the main thread, which is the thread Robolectric runs the test on.
        public void updateUserAnswer(long questionId, UserAnswer userAnswer, boolean batchSave) { observeUserAnswer(questionId).setValue(userAnswer); }
        // Sync does nothing here; this test never submits through the dialog.
        public void syncAnswers(BaseRspObserver<Boolean> observer) { }
    };

    /**
     * Depth-first search for any TextView whose text contains the string; because it matches
     * substrings, "小事见治理" finds the stem inside its quotes.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void writingPageShowsStemAndAnswerAndTheBarAsksToEditOnceAnswered() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Sheet of type 1 holding question 3 only, and no chapters are passed to the page state.
        Exercise exercise = JsonUtils.fromJson("{\"id\": 21, \"sheet\": {\"type\": 1, \"questionIds\": [3]}}", Exercise.class);
        ExercisePageState pages = new ExercisePageState(null, exercise.sheet.questionIds);
        MaterialViewCreator materials = new MaterialViewCreator(exercise, activity, (SolutionRepository) null, null);
        WritingQuestionCreator creator = new WritingQuestionCreator(exercise, pages, state, activity,
                new WritingAnswerPresenter("shenlun", exercise, activity, null, Collections.singletonList(3L),
                        new StaticSolutionRepository(Collections.emptyList()), state, null),
                new ClickWrapper(), materials);
        Question question = JsonUtils.fromJson("{\"id\": 3, \"type\": 26, \"content\": \"<p>以“小事见治理”为题写一篇文章。</p>\"}", Question.class);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        creator.createQuestionView(question, activity, container,
                new QuestionUIComposer(new MaterialQuestionComposer("shenlun", exercise.sheet, null, activity), activity), () -> Unit.INSTANCE)
                .attach(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Idling lets observers and posted work run before the page's text is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(shows(container, "小事见治理"));
        assertTrue(shows(container, "我的作答"));
        assertTrue(shows(container, "还未作答"));
        assertEquals("输入答案", ((TextView) container.findViewById(com.vallenix.android.question.common.R.id.input_status)).getText().toString());

        WritingAnswer answer = new WritingAnswer();
        answer.setAnswer("治理从小事做起。");
        // The answer is stored through the same state that the page observes, which is what drives
        // the refresh checked below.
        state.updateUserAnswer(3, AnswerFactory.updateUserAnswer(3, 0, "shenlun", null, answer), false);
        ShadowLooper.idleMainLooper();
        assertTrue(shows(container, "治理从小事做起。"));
        assertEquals("编辑答案", ((TextView) container.findViewById(com.vallenix.android.question.common.R.id.input_status)).getText().toString());
    }
}
