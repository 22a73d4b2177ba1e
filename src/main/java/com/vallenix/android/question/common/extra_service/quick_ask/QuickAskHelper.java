package com.vallenix.android.question.common.extra_service.quick_ask;

import android.view.View;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.question.common.extra_service.QuestionCard;

import java.util.HashMap;
import java.util.Map;

/**
 * The quick-ask entry of a solution screen: it holds the extra-service card of each question that
 * the screen has shown, which tells whether the question can be asked about.
 */
public class QuickAskHelper {
    public final FbActivity activity;
    public final View root;
    public final String tiCourse;
    public final long exerciseId;
    public final int source;
    private final Map<Long, QuestionCard> cards = new HashMap<>();

    public QuickAskHelper(FbActivity activity, View root, String tiCourse, long exerciseId, int source) {
        this.activity = activity;
        this.root = root;
        this.tiCourse = tiCourse;
        this.exerciseId = exerciseId;
        this.source = source;
    }

    public void bindQuestionCard(long questionId, QuestionCard card) {
        cards.put(questionId, card);
    }

    /** Forgets the cards bound so far, as when the screen moves to another question. */
    public void reset() {
        cards.clear();
    }

    /** The card of a question, once bound. */
    public QuestionCard getQuestionCard(long questionId) {
        return cards.get(questionId);
    }
}
