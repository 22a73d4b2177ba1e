// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_snmanage names: an
// empty page.
package com.vallenix.android.module.snmanage.barcode.scan;

public class BarCodeActivity extends com.vallenix.android.common.activity.FbActivity {
}
