/*
 * Binds QuickAskUI to a ViewPager whose page positions map to question ids, through a card
 * supplier that creates one MutableLiveData per id and records it in a map. The map's keys show
 * which cards the UI has asked for, and hasObservers shows which card it still watches. The
 * answer-visible override passed to ExerciseOptions decides whether any card is watched at all.
 */
package com.vallenix.android.exercise.objective.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.question.common.extra_service.QuestionCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import unnamed.ExerciseOptions;

/** The quick-ask entry follows the extra-service card of the question on the page shown, and of no other. */
@RunWith(RobolectricTestRunner.class)
public class QuickAskUITest {

    /** Pages: a chapter cover (no question), then questions 101 and 102. */
    private static final long[] PAGE_QUESTIONS = {0, 101, 102};

    /**
     * Filled lazily by the supplier; a key stays present even after the UI stops observing that
     * question's card.
     */
    private final Map<Long, MutableLiveData<QuestionCard>> cards = new HashMap<>();

    /**
     * Minimal adapter of three blank pages; instantiateItem returns the page view itself, so
     * isViewFromObject compares by identity.
     */
    private ViewPager pager(BaseActivity activity) {
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGE_QUESTIONS.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
        });
        return pager;
    }

    private QuickAskUI quickAskUI(BaseActivity activity, boolean answerVisible) {
        Exercise exercise = new Exercise();
        exercise.setId(21);
        // computeIfAbsent makes repeated requests for one id share a single LiveData, so observers
        // that are added and later removed are seen on the same object.
        return new QuickAskUI("xingce", exercise, id -> cards.computeIfAbsent(id, k -> new MutableLiveData<>()),
                new ExerciseOptions("xingce", exercise).setAnswerVisibleOverride(answerVisible), () -> 1, activity);
    }

    /**
     * False for an id that was never asked for, and also once the UI has removed its observer
     * after leaving that page.
     */
    private boolean watched(long questionId) {
        return cards.containsKey(questionId) && cards.get(questionId).hasObservers();
    }

    @Test
    public void followsTheCardOfTheQuestionShown() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ViewPager pager = pager(activity);
        quickAskUI(activity, true).bindToViewPager(new FrameLayout(activity), pager, position -> PAGE_QUESTIONS[position]);
        // The chapter cover has no question, so no card is asked for.
        assertTrue(cards.isEmpty());

        pager.setCurrentItem(1);
        assertTrue(watched(101));
        pager.setCurrentItem(2);
        // Moving to page 2 must drop the observer on 101 and add one on 102; a map size of 2 shows
        // that id 0 was never asked for.
        assertFalse(watched(101));
        assertTrue(watched(102));
        assertEquals(2, cards.size());
    }

    @Test
    public void noCardIsWatchedWhenAnswersAreHidden() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ViewPager pager = pager(activity);
        quickAskUI(activity, false).bindToViewPager(new FrameLayout(activity), pager, position -> PAGE_QUESTIONS[position]);
        pager.setCurrentItem(1);
        // With answers hidden, nothing is asked for, even on a page that has a question.
        assertTrue(cards.isEmpty());
    }
}
