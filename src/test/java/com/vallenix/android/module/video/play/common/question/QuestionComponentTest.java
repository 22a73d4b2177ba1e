/*
 * Drives a ReplayQuestionComponent through a ReplayQuestionPresenter over a real ReplayEngine,
 * whose package is instrumented so native calls do nothing. The question reaches the component
 * through onAddQuestion on each listener the engine's CallbackHandler holds. Option taps build the
 * component's selected list, and submitting in the replay gives a toast and hides the container.
 * The same question is then shown again as single-choice to check both that selection rule and the
 * wrong-answer toast.
 */
package com.vallenix.android.module.video.play.common.question;

import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.truman.common.data.Question;
import com.vallenix.android.truman.engine.CallbackHandler;
import com.vallenix.android.truman.engine.CallbackListener;
import com.vallenix.android.truman.engine.ReplayEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The room's question card: a single-choice question keeps one option, a multi-choice one toggles
 * each; in a replay the submitted answer is marked against the question's answer and the card goes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.vallenix.android.truman.engine")
public class QuestionComponentTest {

    /**
     * Taps the option views by child index, in the order given.
     */
    private static void tapOptions(QuestionComponent component, int... options) {
        for (int option : options) {
            assertTrue(tap(component.optionsView.optionsContainer.getChildAt(option)));
        }
    }

    @Test
    public void optionsFollowTheQuestionTypeAndTheReplayMarksTheAnswer() {
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        LinearLayout container = new LinearLayout(activity);
        activity.setContentView(container);
        ReplayEngine engine = new ReplayEngine(activity);
        CallbackHandler handler = new CallbackHandler();
        engine.setCallback(handler);
        QuestionComponent component = new ReplayQuestionComponent(activity, container);
        component.setPresenter(new ReplayQuestionPresenter(activity, engine, component));

        Question question = new Question();
        question.questionId = 5;
        question.optionNum = 4;
        question.type = Question.TYPE_MULTI;
        question.correctOptions = new int[]{1, 2};
        for (CallbackListener listener : handler.getListeners()) {
            listener.onAddQuestion(question);
        }
        assertEquals(4, component.optionsView.optionsContainer.getChildCount());
        // Option 0 is tapped on and then off again, which leaves 2 and 1 in the order they were
        // tapped.
        tapOptions(component, 2, 0, 1, 0);
        assertEquals(Arrays.asList(2, 1), component.selected);

        assertTrue(tap(component.optionsView.submitButton));
        // The selection {2, 1} matches the correct {1, 2}, so the order of the taps doesn't
        // matter.
        assertEquals("回答正确", toastText());
        assertEquals(View.GONE, container.getVisibility());

        question.type = Question.TYPE_SINGLE;
        component.showQuestion(question);
        // As single-choice, tapping 1 replaces 3. The lone pick doesn't match the two correct
        // options, so the answer is marked wrong.
        tapOptions(component, 3, 1);
        assertEquals(Arrays.asList(1), component.selected);
        assertTrue(tap(component.optionsView.submitButton));
        assertEquals("回答错误", toastText());
    }
}
