// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_viewer names: an
// empty page.
package com.vallenix.android.pdf.viewer;

public class PdfViewActivity extends com.vallenix.android.common.activity.FbActivity {
}
