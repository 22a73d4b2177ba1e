/*
 * Builds a panel with one text view centred in it, and writes a score over its full mark into that
 * view. Whole numbers are shown without a trailing ".0".
 */
package com.vallenix.android.business.question.view.report;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The panel of a report that shows the score of an exercise out of its full mark. */
public class ReportScorePanel extends ConstraintLayout {
    public final TextView scoreView;

    public ReportScorePanel(Context context) {
        this(context, null);
    }

    public ReportScorePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        scoreView = new TextView(context);
        scoreView.setTextSize(24);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Tying the wrap_content view to all four parent edges centres it both horizontally and
        // vertically.
        params.topToTop = LayoutParams.PARENT_ID;
        params.bottomToBottom = LayoutParams.PARENT_ID;
        params.startToStart = LayoutParams.PARENT_ID;
        params.endToEnd = LayoutParams.PARENT_ID;
        addView(scoreView, params);
    }

    public void setScore(double score, double fullMark) {
        scoreView.setText(String.format("%s / %s", format(score), format(fullMark)));
    }

    private static String format(double value) {
        // A whole value is printed through a long, so 85.0 becomes "85", while 85.5 stays "85.5".
        // For example, setScore(85, 100) shows "85 / 100".
        return value == Math.floor(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
