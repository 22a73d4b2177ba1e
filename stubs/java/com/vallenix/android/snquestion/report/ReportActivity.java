// Stand-in for the app's exercise report page of the larger program (not in this code) that
// VallenixRouter_snquestion names ahead of the question bank's: the exercise report page.
package com.vallenix.android.snquestion.report;

public class ReportActivity extends com.vallenix.android.gwy.question.exercise.report.ReportActivity {
}
