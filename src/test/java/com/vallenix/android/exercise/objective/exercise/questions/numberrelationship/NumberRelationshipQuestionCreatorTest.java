/*
 * Builds a number-relationship question from a JSON Solution with one open blank and one blank
 * that has a candidate. It attaches the question's view to the activity, taps the first blank, and
 * types digits on the KeyboardUI. The in-memory UserAnswerState records the resulting
 * FillingCommutativeAnswer. The assertions check its blanks, the redrawn text, and the keyboard's
 * state after the "下一空" button.
 */
package com.vallenix.android.exercise.objective.exercise.questions.numberrelationship;

import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.data.answer.FillingCommutativeAnswer;
import com.vallenix.android.exercise.objective.exercise.questions.MaterialQuestionComposer;
import com.vallenix.android.exercise.objective.exercise.questions.QuestionUIComposer;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.ubb.UbbView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import unnamed.ExercisePageState;
import unnamed.JsonUtils;
import unnamed.MaterialViewCreator;
import unnamed.SolutionRepository;
import unnamed.StaticSolutionRepository;
import unnamed.UserAnswerState;

/** A number-relationship question's blanks: a tapped blank is filled from the keyboard and kept as the answer of all blanks. */
@RunWith(RobolectricTestRunner.class)
public class NumberRelationshipQuestionCreatorTest {

    private final Map<Long, UserAnswer> answers = new HashMap<>();
    /**
     * observeUserAnswer wraps the current map entry in a new MutableLiveData on each call, so
     * later updates do not reach earlier observers.
     */
    private final UserAnswerState state = new UserAnswerState() {
        public UserAnswer getUserAnswer(long questionId) { return answers.get(questionId); }
        public LiveData<UserAnswer> observeUserAnswer(long questionId) { return new MutableLiveData<>(answers.get(questionId)); }
        public void updateUserAnswer(long questionId, UserAnswer userAnswer, boolean batchSave) { answers.put(questionId, userAnswer); }
        public void syncAnswers(BaseRspObserver<Boolean> observer) { }
    };

    /**
     * Searches depth-first in child order and returns the first view of the given type. A null
     * text matches any view; otherwise the view is cast to TextView and its text must equal text
     * exactly.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || String.valueOf(((android.widget.TextView) view).getText()).equals(text))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void tappedBlankIsFilledFromTheKeyboardAndAFixedBlankKeepsItsCandidate() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The second blank element has candidate "10", which the assertions expect to see drawn in
        // the text and kept in the answer. The first blank has no candidate and is filled from the
        // keyboard.
        Solution solution = JsonUtils.fromJson("{\"id\": 9, \"type\": 92, \"content\": \"2, 4, ____, 8, ____\","
                + " \"accessories\": [{\"type\": 117, \"blankElements\": [{\"fillType\": 1}, {\"fillType\": 0, \"candidates\": [\"10\"]}]}]}", Solution.class);
        SolutionRepository solutions = new StaticSolutionRepository(Collections.singletonList(solution));
        KeyboardUI keyboard = new KeyboardUI(activity);
        NumberRelationshipQuestionCreator creator = new NumberRelationshipQuestionCreator(new ExercisePageState(null, new long[]{9}),
                state, solutions, activity, new MaterialViewCreator(new Exercise(), activity, solutions, null), keyboard);
        // The container becomes the activity's content, so the question view sits under
        // android.R.id.content, where the later button searches start.
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        creator.createQuestionView(solution, activity, container,
                new QuestionUIComposer(new MaterialQuestionComposer("xingce", null, solutions, activity), activity), () -> Unit.INSTANCE)
                .attach(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Runs the work posted on the main looper so the attached views and their text are ready
        // before the checks.
        ShadowLooper.idleMainLooper();

        UbbView text = find(container, UbbView.class, null);
        // The candidate is drawn with a space on each side, which is why the check looks for " 10
        // ".
        assertTrue(text.getText().toString().contains(" 10 "));
        // Bounds of the first element render. They are offset by the total left and top padding to
        // get view coordinates for the touch.
        Rect blank = text.getElementRenders().get(0).getBounds();
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP at the blank's center is dispatched. This is enough to select the
        // first blank and bring up the keyboard.
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                blank.centerX() + text.getTotalPaddingLeft(), blank.centerY() + text.getTotalPaddingTop(), 0));
        // Buttons are searched under the whole content root, not only inside container.
        View content = activity.findViewById(android.R.id.content);
        // tap returns whether the tap happened. Pressing "1" then "6" types "16" into the selected
        // blank.
        assertTrue(tap(find(content, Button.class, "1")));
        assertTrue(tap(find(content, Button.class, "6")));

        FillingCommutativeAnswer answer = (FillingCommutativeAnswer) answers.get(9L).getAnswer();
        // The typed blank holds "16" and the other blank keeps its candidate "10", in blank order.
        assertArrayEquals(new String[]{"16", "10"}, answer.getBlanks());
        assertTrue(text.getText().toString().contains(" 16 "));
        // After "下一空" is pressed, no button labelled "6" can be found under the content root.
        assertTrue(tap(find(content, Button.class, "下一空")));
        assertNull(find(content, Button.class, "6"));
        // All typing went into one entry, the answer for question 9.
        assertEquals(1, answers.size());
    }
}
