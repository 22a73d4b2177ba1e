// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_gwy_question names: an
// empty page.
package com.vallenix.android.gwy.question.scan;

public class SubmitExerciseActivity extends com.vallenix.android.common.activity.FbActivity {
}
