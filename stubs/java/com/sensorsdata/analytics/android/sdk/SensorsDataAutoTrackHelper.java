// Stand-in for the Sensors analytics SDK (an analytics service, not rebuilt): the hooks its build
// plugin adds. Click and dialog hooks report nothing; the web view hooks still load the page.
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.RadioGroup;

public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
    }

    public static void trackDialog(DialogInterface dialog, int which) {
    }

    public static void trackListView(AdapterView<?> parent, View view, int position) {
    }

    public static void trackRadioGroup(RadioGroup group, int checkedId) {
    }

    public static void loadUrl2(WebView webView, String url) {
        webView.loadUrl(url);
    }

    public static void loadData2(WebView webView, String data, String mimeType, String encoding) {
        webView.loadData(data, mimeType, encoding);
    }
}
