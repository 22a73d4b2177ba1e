/*
 * Builds a marking question's stem page through SKetchQuestionCreator and drives the content
 * text's custom selection action callback. Each mark goes from that callback through
 * QuestionAnswerUpdater into the in-memory UserAnswerState, which writes the answers map. The
 * assertions read that map: the first mark must become an ExamineAnswer with one range, and a
 * second mark inside that range must leave the list empty.
 */
package com.vallenix.android.exercise.objective.exercise.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Selection;
import android.text.Spannable;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.data.accessory.Accessory;
import com.vallenix.android.business.question.data.accessory.PluginAccessory;
import com.vallenix.android.business.question.data.answer.ExamineAnswer;
import com.vallenix.android.question.common.view.SketchQuestionView;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import unnamed.ExercisePageState;
import unnamed.MaterialViewCreator;
import unnamed.SolutionRepository;
import unnamed.QuestionAnswerUpdater;
import unnamed.UserAnswerState;

/** A marking question's page: its task and text, where marking a selected range answers, and marking inside a mark clears it. */
@RunWith(RobolectricTestRunner.class)
public class SKetchQuestionCreatorTest {

    /**
     * Holds the latest UserAnswer per question id, filled by the anonymous UserAnswerState in the
     * test and read back by the assertions.
     */
    private final Map<Long, UserAnswer> answers = new HashMap<>();

    /**
     * ActionMode passed to onActionItemClicked. Every method is a no-op or returns null, so the
     * result depends only on the clicked item and the text's current selection.
     */
    private static ActionMode mode() {
        return new ActionMode() {
            public void setTitle(CharSequence title) { }
            public void setTitle(int resId) { }
            public void setSubtitle(CharSequence subtitle) { }
            public void setSubtitle(int resId) { }
            public void setCustomView(View view) { }
            public void invalidate() { }
            public void finish() { }
            public Menu getMenu() { return null; }
            public CharSequence getTitle() { return null; }
            public CharSequence getSubtitle() { return null; }
            public View getCustomView() { return null; }
            public MenuInflater getMenuInflater() { return null; }
        };
    }

    /**
     * Sets the Spannable selection before clicking, so the callback acts on the [start, end)
     * range. Item id 1 is the action the test uses to add or clear a mark.
     */
    private void mark(TextView text, int start, int end) {
        Selection.setSelection((Spannable) text.getText(), start, end);
        text.getCustomSelectionActionModeCallback().onActionItemClicked(mode(), new RoboMenuItem(1));
    }

    @Test
    public void markingTheTextAnswersTheQuestion() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // observeUserAnswer returns null and syncAnswers does nothing, so this test depends only
        // on the get and update calls.
        UserAnswerState state = new UserAnswerState() {
            public UserAnswer getUserAnswer(long questionId) { return answers.get(questionId); }
            public LiveData<UserAnswer> observeUserAnswer(long questionId) { return null; }
            // batchSave is ignored, and each update replaces the question's entry, so the map
            // keeps only the most recent answer.
            public void updateUserAnswer(long questionId, UserAnswer userAnswer, boolean batchSave) { answers.put(questionId, userAnswer); }
            public void syncAnswers(BaseRspObserver<Boolean> observer) { }
        };
        PluginAccessory text = new PluginAccessory();
        text.setType(115);
        text.desc = "请勾画审题点";
        text.content = "阅读给定资料，概括主要问题。";
        Question question = new Question();
        question.id = 31;
        question.accessories = new Accessory[]{text};
        // The page state lists id 31, the same id as the question, so answers written by the
        // updater are stored under 31.
        SKetchQuestionCreator creator = new SKetchQuestionCreator(state,
                new QuestionAnswerUpdater(new ExercisePageState(null, new long[]{31}), state),
                new MaterialViewCreator(new Exercise(), activity, (SolutionRepository) null, null), activity);

        // The lambda is the creator's Unit-returning callback. getFirst() is the stem's holder,
        // and its view is the page's root LinearLayout.
        LinearLayout page = (LinearLayout) creator.newStemView(question, activity, null, () -> Unit.INSTANCE).getFirst().getView();

        // Child 0 shows the accessory's desc. Child 1 is the SketchQuestionView, whose first child
        // is the TextView with the content.
        assertEquals("请勾画审题点", ((TextView) page.getChildAt(0)).getText().toString());
        TextView content = (TextView) ((ViewGroup) page.getChildAt(1)).getChildAt(0);
        assertTrue(page.getChildAt(1) instanceof SketchQuestionView);
        assertEquals("阅读给定资料，概括主要问题。", content.getText().toString());
        // The selection [7, 11) spans four characters. It is stored as start 7 and end 10, so
        // endIndex is the last marked character, inclusive.
        mark(content, 7, 11);
        ExamineAnswer answer = (ExamineAnswer) answers.get(31L).getAnswer();
        assertEquals(1, answer.getExamines().size());
        assertEquals(7, answer.getExamines().get(0).getStartIndex());
        assertEquals(10, answer.getExamines().get(0).getEndIndex());
        // The range [8, 9) lies inside the stored mark 7–10, so marking it removes that mark. The
        // answer object stays, but its examine list is now empty.
        mark(content, 8, 9);
        assertTrue(((ExamineAnswer) answers.get(31L).getAnswer()).getExamines().isEmpty());
    }
}
