/*
 * Fills seven view fields of ReciteExerciseActivity from source: the pager, the exercise bar, the
 * question index and four bar items (more, scratch, download and answer card). Each field is
 * looked up through ViewFinder.findRequiredViewAsType with its id, a field description and the
 * expected class. unbind releases the activity and nulls every one of those fields.
 */
package com.vallenix.android.gwy.question.exercise.recite;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.vallenix.android.gwy.question.R;
import com.vallenix.android.question.common.view.ExerciseBar;
import com.vallenix.android.question.common.view.QuestionIndexView;

import unnamed.ViewFinder;

/** Binds the recite screen's pager, bar, index and bar items, and clears them again on unbind. */
public class ReciteExerciseActivity_ViewBinding implements Unbinder {
    public ReciteExerciseActivity target;

    @UiThread
    public ReciteExerciseActivity_ViewBinding(ReciteExerciseActivity target, View source) {
        this.target = target;
        target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.question_view_pager, "field 'viewPager'", ViewPager.class);
        target.questionBar = ViewFinder.findRequiredViewAsType(source, R.id.question_bar, "field 'questionBar'", ExerciseBar.class);
        target.questionIndex = ViewFinder.findRequiredViewAsType(source, R.id.question_index, "field 'questionIndex'", QuestionIndexView.class);
        target.barMore = ViewFinder.findRequiredViewAsType(source, R.id.question_bar_more, "field 'barMore'", View.class);
        target.barScratch = ViewFinder.findRequiredViewAsType(source, R.id.question_bar_scratch, "field 'barScratch'", View.class);
        target.barDownload = ViewFinder.findRequiredViewAsType(source, R.id.question_bar_download, "field 'barDownload'", View.class);
        target.barAnswerCard = ViewFinder.findRequiredViewAsType(source, R.id.question_bar_answercard, "field 'barAnswerCard'", View.class);
    }

    @Override
    public void unbind() {
        ReciteExerciseActivity target = this.target;
        // Unbinding twice throws, because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The local copy keeps the activity reachable while this.target is cleared and the seven
        // fields are nulled.
        this.target = null;
        target.viewPager = null;
        target.questionBar = null;
        target.questionIndex = null;
        target.barMore = null;
        target.barScratch = null;
        target.barDownload = null;
        target.barAnswerCard = null;
    }
}
