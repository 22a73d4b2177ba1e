/*
 * Builds question pages with StemChoiceQuestionViewCreator and YanyuQuestionViewCreator in a
 * Robolectric activity, then checks what they show and store. Each question from question()
 * carries the same material and stem, so the tests search each page's view tree for that text and
 * for its OptionPanel. Taps go through a QuestionAnswerUpdater into an in-memory answer store
 * keyed by question id, and each test counts the confirm callback. The tests cover a stored choice
 * coming back, a tap that confirms only on the single-choice page, and
 * ManualSubmitQuestionUIComposer, which confirms a multiple choice only through its submit button.
 */
package com.vallenix.android.exercise.objective.exercise.questions;

import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Material;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.data.answer.ChoiceAnswer;
import com.vallenix.android.question.common.view.OptionPanel;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import unnamed.ExercisePageState;
import unnamed.MaterialViewCreator;
import unnamed.SolutionRepository;
import unnamed.QuestionAnswerUpdater;
import unnamed.QuestionView;
import unnamed.StemChoiceQuestionViewCreator;
import unnamed.UserAnswerState;
import unnamed.YanyuQuestionViewCreator;

/** A question's page as the composer builds it: its material and stem, and options whose choice is kept as the user's answer. */
@RunWith(RobolectricTestRunner.class)
public class QuestionUIComposerTest {

    private final Map<Long, UserAnswer> answers = new HashMap<>();
    /**
     * Fake answer store backed by the map; observeUserAnswer returns null and syncAnswers does
     * nothing, so only get and update have any effect.
     */
    private final UserAnswerState state = new UserAnswerState() {
        public UserAnswer getUserAnswer(long questionId) { return answers.get(questionId); }
        public LiveData<UserAnswer> observeUserAnswer(long questionId) { return null; }
        public void updateUserAnswer(long questionId, UserAnswer userAnswer, boolean batchSave) { answers.put(questionId, userAnswer); }
        public void syncAnswers(BaseRspObserver<Boolean> observer) { }
    };

    /**
     * The tests pair type 1 with the single-choice page and type 2 with the multiple-choice page;
     * the question sets no options of its own.
     */
    private Question question(long id, int type) {
        Question question = new Question();
        question.id = id;
        question.type = type;
        question.content = "<p>下列说法正确的是</p>";
        question.material = new Material();
        question.material.content = "材料：一段资料";
        return question;
    }

    /**
     * Depth-first search that returns the first OptionPanel in the tree, or null if there is none.
     */
    private static OptionPanel options(View view) {
        if (view instanceof OptionPanel) return (OptionPanel) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                OptionPanel found = options(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Puts the view on the activity's screen, as the exercise's page does, and returns it. */
    private static View shown(BaseActivity activity, View view) {
        activity.setContentView(view);
        return view;
    }

    /**
     * True if any TextView in the tree contains text as a substring, so the checks look only for
     * the inner text of the HTML stem.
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
    public void stemChoicePageShowsMaterialAndStemAndKeepsTheChoice() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ExercisePageState pages = new ExercisePageState(null, new long[]{11, 12});
        // The updater works over a page state that lists questions 11 and 12, and writes through
        // the fake state.
        QuestionAnswerUpdater updater = new QuestionAnswerUpdater(pages, state);
        MaterialViewCreator materials = new MaterialViewCreator(new Exercise(), activity, (SolutionRepository) null, null);
        QuestionUIComposer composer = new QuestionUIComposer(new MaterialQuestionComposer("xingce", null, null, activity), activity);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        QuestionView page = new StemChoiceQuestionViewCreator(state, updater, materials, activity)
                .createQuestionView(question(12, 1), activity, container, composer, () -> Unit.INSTANCE);
        // The page is attached to the container, which is already on screen, before its views are
        // searched and tapped.
        page.attach(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        assertTrue(shows(container, "材料：一段资料"));
        assertTrue(shows(container, "下列说法正确的是"));
        OptionPanel panel = options(container);
        // Four option children are expected; tapping the one at index 2 stores choice "2" under
        // question id 12.
        assertEquals(4, panel.getChildCount());
        assertTrue(tap(panel.getChildAt(2)));
        assertEquals("2", ((ChoiceAnswer) answers.get(12L).getAnswer()).getChoice());
        assertEquals(12L, answers.get(12L).getQuestionId());
    }

    @Test
    public void storedChoiceComesBackAndOnlyASingleChoiceConfirms() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        QuestionAnswerUpdater updater = new QuestionAnswerUpdater(new ExercisePageState(null, new long[]{5, 6}), state);
        UserAnswer stored = new UserAnswer();
        stored.questionId = 6;
        stored.answer = new ChoiceAnswer("1");
        // Stored before the view is built, so the page starts with choice 1 shown, and the second
        // option is expected in bold.
        answers.put(6L, stored);
        int[] confirmed = {0};
        YanyuQuestionViewCreator creator = new YanyuQuestionViewCreator(state, updater,
                new MaterialViewCreator(new Exercise(), activity, (SolutionRepository) null, null), activity);

        // newStemView returns a pair whose first part holds the stem view; that view is put on
        // screen before its options are searched.
        OptionPanel single = options(shown(activity, creator.newStemView(question(6, 1), activity, null, () -> {
            confirmed[0]++;
            return Unit.INSTANCE;
        }).getFirst().getView()));
        assertEquals(Typeface.DEFAULT_BOLD, ((TextView) single.getChildAt(1)).getTypeface());
        assertEquals(0, confirmed[0]);
        // On the single-choice page, a tap replaces the stored choice with 3 and confirms once.
        assertTrue(tap(single.getChildAt(3)));
        assertEquals("3", ((ChoiceAnswer) answers.get(6L).getAnswer()).getChoice());
        assertEquals(1, confirmed[0]);

        // Cleared, so question 5 starts with no stored answer, which the null check below
        // verifies.
        answers.clear();
        OptionPanel multi = options(shown(activity, creator.newStemView(question(5, 2), activity, null, () -> {
            confirmed[0]++;
            return Unit.INSTANCE;
        }).getFirst().getView()));
        assertNull(answers.get(5L));
        assertTrue(tap(multi.getChildAt(0)));
        assertTrue(tap(multi.getChildAt(2)));
        // The two taps leave the choices 0 and 2 joined by a comma, and the confirm count stays at
        // 1, so a multiple choice does not confirm when an option is tapped.
        assertEquals("0,2", ((ChoiceAnswer) answers.get(5L).getAnswer()).getChoice());
        assertEquals(1, confirmed[0]);
    }

    @Test
    public void aPracticeConfirmsAMultipleChoiceByItsSubmitButtonOnly() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        QuestionAnswerUpdater updater = new QuestionAnswerUpdater(new ExercisePageState(null, new long[]{5, 6}), state);
        // With this composer, the multiple-choice page has a submit button, which is found below
        // by its text.
        QuestionUIComposer composer = new ManualSubmitQuestionUIComposer(new MaterialQuestionComposer("xingce", null, null, activity), activity);
        YanyuQuestionViewCreator creator = new YanyuQuestionViewCreator(state, updater,
                new MaterialViewCreator(new Exercise(), activity, (SolutionRepository) null, null), activity);
        int[] confirmed = {0};
        FrameLayout multiPage = new FrameLayout(activity);
        activity.setContentView(multiPage);
        creator.createQuestionView(question(5, 2), activity, multiPage, composer, () -> {
            confirmed[0]++;
            return Unit.INSTANCE;
        }).attach(multiPage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        OptionPanel multi = options(multiPage);
        assertTrue(tap(multi.getChildAt(0)));
        assertTrue(tap(multi.getChildAt(2)));
        // Neither tap confirms; only the submit button does, after which the stored choices are 0
        // and 2.
        assertEquals(0, confirmed[0]);
        ArrayList<View> submit = new ArrayList<>();
        multiPage.findViewsWithText(submit, "提交", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(tap(submit.get(0)));
        assertEquals(1, confirmed[0]);
        assertEquals("0,2", ((ChoiceAnswer) answers.get(5L).getAnswer()).getChoice());

        FrameLayout singlePage = new FrameLayout(activity);
        creator.createQuestionView(question(6, 1), activity, singlePage, composer, () -> Unit.INSTANCE)
                .attach(singlePage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // The single-choice page built with the same composer shows its stem but has no submit
        // button.
        assertTrue(shows(singlePage, "下列说法正确的是"));
        assertFalse(shows(singlePage, "提交"));
    }
}
