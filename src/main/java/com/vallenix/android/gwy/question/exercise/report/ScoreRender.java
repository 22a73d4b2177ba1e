package com.vallenix.android.gwy.question.exercise.report;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.business.question.view.report.ReportScorePanel;

/** Shows the score part of a report on its score panel. */
public class ScoreRender {
    public final Context context;
    public final LifecycleOwner lifecycleOwner;
    public final ViewGroup viewGroup;

    public ScoreRender(Context context, LifecycleOwner lifecycleOwner, ViewGroup viewGroup) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.viewGroup = viewGroup;
    }

    public void render(View view, Data data) {
        if (view instanceof ReportScorePanel) {
            ((ReportScorePanel) view).setScore(data.score, data.fullMark);
        }
    }

    /** The score of an exercise, its full mark and the text of the rule it was scored by. */
    public static class Data {
        public double score;
        public double fullMark;
        public String scoreRule;
    }
}
