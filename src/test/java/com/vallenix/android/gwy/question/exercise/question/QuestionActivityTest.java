/*
 * Exercises QuestionActivity against ApiStubServer: opened with an exercise id, opened without one
 * so that an exercise is created, and opened by route on exercise 29, which holds a number
 * relationship question and an interview examine question. Handing in is verified through the PUT
 * submit and POST answers bodies that ApiStubServer.posted recorded. Given answers are read back
 * through screen.host. find() walks the view tree to reach the views the pager builds.
 */
package com.vallenix.android.gwy.question.exercise.question;

import static com.dalrovel.android.shouna.TestViews.hasText;
import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.open;
import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.Selection;
import android.text.Spannable;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.business.question.data.answer.ChoiceAnswer;
import com.vallenix.android.business.question.data.answer.FillingCommutativeAnswer;
import com.vallenix.android.gwy.question.R;
import com.vallenix.android.ubb.UbbView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.ApiStubServer;

/**
 * The legacy exercise route (/legacy/{tiCourse}/exercise/{exerciseId}) loads an open exercise of the
 * stand-in server, pages through its questions and hands it in from the bar, with the answers given;
 * its create route (/legacy/{tiCourse}/exercise/create) has the server make one first. A number
 * relationship or interview examine question gets its legacy page, which hands the answer to the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {

    @Before
    public void setUp() {
        ApiStubServer.start();
    }

    @Test
    public void handsAnExerciseInWithItsAnswers() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
                .putExtra("tiCourse", "shenlun").putExtra("exerciseId", "23");
        QuestionActivity screen = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        // Loading is asynchronous, so the test waits until the exercise view is set or the screen
        // is finishing.
        idleUntil(() -> screen.exerciseView != null || screen.isFinishing());
        assertTrue(hasText(screen.findViewById(R.id.question_view_pager), "根据给定资料1，概括当地推进垃圾分类的主要做法。"));

        // An answer given is synced before the exercise is handed in.
        screen.host.saveAnswer(101, new ChoiceAnswer("0"));
        // The bar's submit button starts the hand-in, and the screen finishes when it completes.
        assertTrue(tap(screen.findViewById(R.id.question_bar_submit)));
        idleUntil(screen::isFinishing);
        // The key is built from screen.exerciseId, the id the screen loaded.
        assertNotNull(ApiStubServer.get().posted.get("PUT /android/shenlun/exercises/" + screen.exerciseId + "/submit"));
        List<String> synced = ApiStubServer.get().posted.get("POST /android/shenlun/exercises/answers");
        // Only the last answers body is checked, and it must carry question 101, whose answer was
        // saved just before handing in.
        assertTrue(synced.get(synced.size() - 1).contains("\"questionId\":101"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void createsAnExerciseWhenOpenedWithoutOneAndTheAnswerCardHandsItIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
                .putExtra("tiCourse", "shenlun");
        QuestionActivity screen = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        idleUntil(() -> screen.exerciseView != null || screen.isFinishing());
        ViewPager pages = screen.findViewById(R.id.question_view_pager);
        assertTrue(hasText(pages, "根据给定资料1，概括当地推进垃圾分类的主要做法。"));

        // The last page is the answer card, whose button hands the exercise in.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false); // a swipe: the pager doesn't scroll without drawing
        // The answer card's views are built after the move, so the test waits until a TextView
        // reading 交卷 exists before tapping it.
        idleUntil(() -> find(pages, TextView.class, "交卷") != null);
        assertTrue(tap(pages, "交卷"));
        idleUntil(screen::isFinishing);
        // The created exercise's id comes from host.getExercise(), since none was passed in.
        assertNotNull(ApiStubServer.get().posted.get("PUT /android/shenlun/exercises/" + screen.host.getExercise().getId() + "/submit"));
    }

    /**
     * Depth-first search that returns the first view that is an instance of type and, when text is
     * non-null, whose text equals it exactly. A null text matches any view of the type. The
     * TextView cast runs only when text is given, so type must then be a TextView kind. Returns
     * null when nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().equals(text))) {
            return type.cast(view);
        }
        // The loop condition re-tests instanceof on each pass, so a plain View simply has no
        // children to visit.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aNumberRelationshipBlankIsFilledFromTheKeyboard() {
        QuestionActivity screen = open(QuestionActivity.class, "/legacy/xingce/exercise/29");
        // The first UbbView in the pager holds the question text with its blanks, and it appears
        // only after loading.
        idleUntil(() -> find(screen.findViewById(R.id.question_view_pager), UbbView.class, null) != null);
        UbbView text = find(screen.findViewById(R.id.question_view_pager), UbbView.class, null);
        assertTrue(text.getText().toString().contains(" 10 "));

        // The first element render's bounds locate the blank. The touch point adds the view's
        // total left and top padding to the bounds' centre.
        Rect blank = text.getElementRenders().get(0).getBounds();
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP is dispatched, with the same down time and event time.
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                blank.centerX() + text.getTotalPaddingLeft(), blank.centerY() + text.getTotalPaddingTop(), 0));
        // The key buttons are searched from the content root, so they need not sit inside the
        // pager.
        View content = screen.findViewById(android.R.id.content);
        // Tapping 1 and then 6 enters 16.
        assertTrue(tap(find(content, Button.class, "1")));
        assertTrue(tap(find(content, Button.class, "6")));
        // Question 103's answer is read back through host's question view. The entered 16 fills
        // the first blank, ahead of 10.
        FillingCommutativeAnswer answer = (FillingCommutativeAnswer) screen.host.getQuestionView().getUserAnswer(103).getAnswer();
        assertArrayEquals(new String[]{"16", "10"}, answer.getBlanks());
    }

    @Test
    public void anInterviewExamineTextIsMarked() {
        QuestionActivity screen = open(QuestionActivity.class, "/legacy/xingce/exercise/29");
        idleUntil(() -> screen.exerciseView != null);
        // Page index 1, the second page, holds interview examine question 104.
        screen.setCurrentPage(1);
        String question = "社区推行垃圾分类积分兑换，居民参与不多，你怎么看？";
        idleUntil(() -> find(screen.findViewById(R.id.question_view_pager), TextView.class, question) != null);
        assertTrue(hasText(screen.findViewById(R.id.question_view_pager), "请在下面这段话中勾画审题点"));

        TextView text = find(screen.findViewById(R.id.question_view_pager), TextView.class, question);
        // Selects the first four characters, and the question text must be Spannable for Selection
        // to apply.
        Selection.setSelection((Spannable) text.getText(), 0, 4);
        // The view's custom selection callback is started by hand and its first menu item clicked,
        // which marks the selection without a drawn menu.
        ActionMode.Callback marking = text.getCustomSelectionActionModeCallback();
        ActionMode mode = text.startActionMode(marking);
        marking.onActionItemClicked(mode, mode.getMenu().getItem(0));
        // Marking stores an answer for question 104.
        assertNotNull(screen.host.getQuestionView().getUserAnswer(104).getAnswer());
    }
}
