// Stand-in for the essay report page of the larger program (not in this code) that
// VallenixRouter_gwy_question names: the exercise report page, which shows an essay bank's score
// through ShenlunScoreRender.
package com.vallenix.android.gwy.question.exercise.report.shenlun;

public class ShenlunReportActivity extends com.vallenix.android.gwy.question.exercise.report.ReportActivity {
}
