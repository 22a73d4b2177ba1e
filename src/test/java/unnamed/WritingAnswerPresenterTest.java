/*
 * Opens the essay input dialog through WritingAnswerPresenter.startTextEdit, with answers held in
 * an in-memory UserAnswerState that counts sync calls, and submits text by tapping the dialog's
 * last button. A non-blank answer must replace the stored one, cause one sync and close the
 * dialog. Blank input must show a toast and leave the answer, the sync count and the dialog as
 * they were. Before each test an answer is stored for question 101, so the dialog opens already
 * holding that text.
 */
package unnamed;

import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.base.Optional;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.data.answer.WritingAnswer;
import com.vallenix.android.exercise.SubjectExerciseEvents;
import com.vallenix.android.question.common.dialog.WritingInputDialog;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The text input of an essay question, built as the exercise graphs build it. */
@RunWith(RobolectricTestRunner.class)
public class WritingAnswerPresenterTest {
    /**
     * Answers keyed by question id; the dialog is filled from here, and the presenter overwrites
     * the entry on submit.
     */
    private final Map<Long, UserAnswer> answers = new HashMap<>();
    /**
     * Counts syncAnswers calls; the observer is never called back, so no sync result reaches the
     * presenter.
     */
    private int syncs;
    private final UserAnswerState state = new UserAnswerState() {
        @Override
        public UserAnswer getUserAnswer(long questionId) {
            return answers.get(questionId);
        }

        @Override
        public LiveData<UserAnswer> observeUserAnswer(long questionId) {
            // A new LiveData on every call, holding the value at that moment, so later updates are
            // not pushed to earlier observers.
            return new MutableLiveData<>(answers.get(questionId));
        }

        @Override
        public void updateUserAnswer(long questionId, UserAnswer userAnswer, boolean batchSave) {
            // batchSave is ignored, and the answer is stored at once.
            answers.put(questionId, userAnswer);
        }

        @Override
        public void syncAnswers(BaseRspObserver<Boolean> observer) {
            syncs++;
        }
    };
    private WritingInputDialog dialog;

    @Before
    public void openTheInput() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Exercise exercise = new Exercise();
        exercise.setId(21);
        Solution solution = new Solution();
        solution.id = 101;
        WritingAnswer written = new WritingAnswer();
        written.setAnswer("治理");
        UserAnswer stored = new UserAnswer();
        stored.answer = written;
        answers.put(101L, stored);
        // Every id resolves to the same solution, id 101.
        SolutionRepository solutions = id -> new MutableLiveData<>(solution);
        new WritingAnswerPresenter("shenlun", exercise, activity,
                new SubjectExerciseEvents(exercise, Collections.singletonList(101L), state, activity),
                Collections.singletonList(101L), solutions, state,
                new InputValidator("shenlun", exercise, Optional.absent(), null, activity))
                .startTextEdit(0, 0, false);
        // The dialog is found as the latest one shown after idling, so the presenter must have
        // shown it by this point.
        ShadowLooper.idleMainLooper();
        dialog = (WritingInputDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Sets the text and taps the last child of the edit text's parent layout, which is the
     * dialog's submit control.
     */
    private void done(String text) {
        dialog.editText.setText(text);
        LinearLayout root = (LinearLayout) dialog.editText.getParent();
        assertTrue(tap(root.getChildAt(root.getChildCount() - 1)));
    }

    @Test
    public void theWrittenAnswerIsEditedKeptAndSent() {
        // Position 0 is titled 问题1, so questions are numbered from one.
        assertEquals("问题1", dialog.config.title);
        assertEquals("治理", dialog.editText.getText().toString());
        done("小事见 治理");
        // "小事见 治理" is six characters with the space, yet the count shows 5字, so the space is not
        // counted.
        assertEquals("5字", dialog.countView.getText().toString());
        assertEquals("小事见 治理", ((WritingAnswer) answers.get(101L).answer).getAnswer());
        assertEquals(1, syncs);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anEmptyAnswerIsRefused() {
        // Two spaces count as empty input.
        done("  ");
        assertEquals("答案不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("治理", ((WritingAnswer) answers.get(101L).answer).getAnswer());
        assertEquals(0, syncs);
        assertTrue(dialog.isShowing());
    }
}
