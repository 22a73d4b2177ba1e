/*
 * Renders question 7, whose accessory holds two reading steps of two options each, with
 * MultiStepNestQuestionCreator inside a Robolectric activity, and taps options by their text.
 * Answers go to an in-memory store. There, question 7's answer is an ArgumentAnswer that holds one
 * ChoiceAnswer per step, and choices() flattens it for comparison. A counter records the confirm
 * callback. The main looper is advanced by hand, so posted work, the step pager's scroll and work
 * run after a tap all finish before each check.
 */
package com.vallenix.android.exercise.objective.exercise.questions;

import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.data.answer.Answer;
import com.vallenix.android.business.question.data.answer.ArgumentAnswer;
import com.vallenix.android.business.question.data.answer.ChoiceAnswer;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import unnamed.ExercisePageState;
import unnamed.JsonUtils;
import unnamed.MaterialViewCreator;
import unnamed.SolutionRepository;
import unnamed.UserAnswerState;

/** A question answered in steps: a choice at a step is kept for that step and moves on; the last step's choice confirms. */
@RunWith(RobolectricTestRunner.class)
public class MultiStepNestQuestionCreatorTest {

    private final Map<Long, UserAnswer> answers = new HashMap<>();
    /**
     * observeUserAnswer wraps the value stored at the moment of the call in a new LiveData, so
     * later updates are not pushed through it.
     */
    private final UserAnswerState state = new UserAnswerState() {
        public UserAnswer getUserAnswer(long questionId) { return answers.get(questionId); }
        public LiveData<UserAnswer> observeUserAnswer(long questionId) { return new MutableLiveData<>(answers.get(questionId)); }
        public void updateUserAnswer(long questionId, UserAnswer userAnswer, boolean batchSave) { answers.put(questionId, userAnswer); }
        public void syncAnswers(BaseRspObserver<Boolean> observer) { }
    };

    /**
     * Depth-first search for the first view of the given type whose text equals text, or of that
     * type at all when text is null; the TextView cast only happens when text is non-null.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || String.valueOf(((TextView) view).getText()).equals(text))) {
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

    /**
     * Writes each step's choice in brackets, so choice 1 at the first step and none at the second
     * gives "[1][]"; an answer must already be stored for question 7.
     */
    private String choices() {
        StringBuilder text = new StringBuilder();
        for (Answer each : ((ArgumentAnswer) answers.get(7L).getAnswer()).getAnswers()) {
            text.append('[').append(((ChoiceAnswer) each).getChoice()).append(']');
        }
        return text.toString();
    }

    @Test
    public void aChoiceIsKeptForItsStepAndTheLastStepConfirms() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Question question = JsonUtils.fromJson("{\"id\": 7, \"type\": 4, \"content\": \"按步骤作答\", \"accessories\": [{\"type\": 114,"
                + " \"stepReadings\": [{\"stepName\": \"找论点\", \"options\": [\"甲\", \"乙\"]}, {\"stepName\": \"找论据\", \"options\": [\"丙\", \"丁\"]}]}]}",
                Question.class);
        // The page state lists only question 7, and the MaterialViewCreator is given no
        // repository.
        MultiStepNestQuestionCreator creator = new MultiStepNestQuestionCreator("xingce", new ExercisePageState(null, new long[]{7}),
                activity, new MaterialViewCreator(new Exercise(), activity, (SolutionRepository) null, null), state);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        int[] confirmed = {0};
        creator.createQuestionView(question, activity, container,
                new QuestionUIComposer(new MaterialQuestionComposer("xingce", null, null, activity), activity), () -> {
                    confirmed[0]++;
                    return Unit.INSTANCE;
                }).attach(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Runs posted work, so the step pager exists in the view tree before it is searched for.
        ShadowLooper.idleMainLooper();
        ViewPager steps = find(container, ViewPager.class, null);

        // Choosing the second option of step one stores choice 1 for that step and keeps an empty
        // slot for step two. It also moves the pager to step two and does not confirm.
        assertTrue(tap(container, "乙"));
        assertEquals("[1][]", choices());
        assertEquals(1, steps.getCurrentItem());
        assertEquals(0, confirmed[0]);

        // The pager moves to the next step only as it is drawn: a frame drawn once its scroll's time has passed ends it.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        steps.computeScroll();
        assertTrue(tap(container, "丙"));
        // The looper is advanced 200 ms before the checks, so work posted after the last step's
        // tap runs first; that tap stores choice 0 for step two and confirms once.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("[1][0]", choices());
        assertEquals(1, confirmed[0]);
    }
}
