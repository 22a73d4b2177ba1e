/*
 * Ties a ViewPager to the ExtraServiceViewModel scoped to the activity. attach stores the question
 * ids in pager order, shows the current page, then listens for page changes. For each page shown,
 * a card already in the view model is bound to QuickAskHelper at once. Otherwise the helper
 * observes that question's LiveData with the activity as lifecycle owner and starts a load,
 * binding the card when it arrives.
 */
package com.vallenix.android.question.common.extra_service.quick_ask;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.question.common.extra_service.ExtraServiceViewModel;
import com.vallenix.android.question.common.extra_service.QuestionCard;

import java.util.Collections;
import java.util.List;

/**
 * The quick-ask entrance of a practice screen: as its pager turns to a question, that question's
 * extra-service card is loaded (once) and bound to the quick-ask helper.
 */
public class QuestionQuickAskHelper {

    public final FbActivity activity;
    public final String tiCourse;
    public final QuickAskHelper quickAskHelper;
    public final ExtraServiceViewModel cards;
    private List<Long> questionIds = Collections.emptyList();

    public QuestionQuickAskHelper(FbActivity activity, String tiCourse) {
        this.activity = activity;
        this.tiCourse = tiCourse;
        this.quickAskHelper = new QuickAskHelper(activity, activity.findViewById(android.R.id.content), tiCourse, 0, 3);
        // ViewModelProvider on the activity gives every caller in that activity the same instance,
        // so the cards loaded here are shared with them.
        this.cards = new ViewModelProvider(activity).get(ExtraServiceViewModel.class);
        // Asks for service type 2 only, with bizType 1 and no exercise holder.
        cards.init(tiCourse, 1, Collections.singletonList(2), null);
    }

    public void attach(List<Long> questionIds, ViewPager viewPager) {
        this.questionIds = questionIds;
        show(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                show(position);
            }
        });
    }

    private void show(int position) {
        // Positions outside the id list are ignored, as before attach when the list is still
        // empty.
        if (position < 0 || position >= questionIds.size()) {
            return;
        }
        long questionId = questionIds.get(position);
        QuestionCard card = cards.getQuestionCard(questionId);
        if (card != null) {
            quickAskHelper.bindQuestionCard(questionId, card);
            return;
        }
        // With the activity as owner, the observer lives until the activity is destroyed, so any
        // later value for this id binds again too.
        cards.getQuestionCardData(questionId).observe(activity, loaded -> quickAskHelper.bindQuestionCard(questionId, loaded));
        cards.loadQuestionCard(questionId);
    }

    /** Forgets the cards bound so far, the removed question's among them. */
    public void removeQuestion(long questionId) {
        quickAskHelper.reset();
    }
}
