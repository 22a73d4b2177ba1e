// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_snquestion names: an
// empty page.
package com.vallenix.android.snquestion.report;

public class ReportActivity extends com.vallenix.android.common.activity.FbActivity {
}
