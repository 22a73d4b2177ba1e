/*
 * Shows an exercise whose sheet holds a single question as one fragment, with no pager. attach
 * adds a full-size frame to the container and commits that question's page into it. The index is
 * always 0 and page changes are ignored.
 */
package com.vallenix.android.gwy.question.exercise.question.view;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vallenix.android.business.question.data.Sheet;
import com.vallenix.android.gwy.question.R;
import com.vallenix.android.gwy.question.exercise.question.QuestionActivity;

import unnamed.ExerciseView;
import unnamed.QuestionHost;
import unnamed.QuestionPagerAdapter;

/** An exercise of one question: the question alone, with no pages to turn. */
public class SingleQuestionExerciseView implements ExerciseView {

    public final QuestionActivity activity;

    public SingleQuestionExerciseView(QuestionActivity activity) {
        this.activity = activity;
    }

    /** A sheet of exactly one question, without chapters. */
    public static boolean isSupported(Sheet sheet) {
        // For example, one question id with chapters null or of length 1 gives true. Two question
        // ids, a null id array or two chapters give false.
        return sheet.questionIds != null && sheet.questionIds.length == 1
                && (sheet.chapters == null || sheet.chapters.length <= 1);
    }

    @Override
    public void attach(ViewGroup container, QuestionHost host) {
        FrameLayout page = new FrameLayout(activity);
        // The id lets the fragment transaction find this frame, which is why the frame is added to
        // the container before the commit.
        page.setId(R.id.question_single_container);
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // commitNow runs the transaction at once, so the question page exists when attach returns.
        // The page is built for the host's first question id, the only one a supported sheet has.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.question_single_container,
                        QuestionPagerAdapter.createQuestionPage(host, host.getQuestionIds().get(0)))
                .commitNow();
    }

    @Override
    public int getCurrentIndex() {
        // There is only one page, so the index never moves.
        return 0;
    }

    @Override
    public void setCurrentPage(int page) {
    }
}
