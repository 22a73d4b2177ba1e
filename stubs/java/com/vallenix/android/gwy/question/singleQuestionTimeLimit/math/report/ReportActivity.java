// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_gwy_question names: an
// empty page.
package com.vallenix.android.gwy.question.singleQuestionTimeLimit.math.report;

public class ReportActivity extends com.vallenix.android.common.activity.FbActivity {
}
