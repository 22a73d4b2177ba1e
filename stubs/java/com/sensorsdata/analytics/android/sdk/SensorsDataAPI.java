// Stand-in for the Sensors analytics SDK (an analytics service, not rebuilt): view properties
// are reported nowhere.
package com.sensorsdata.analytics.android.sdk;

import android.view.View;

import org.json.JSONObject;

public class SensorsDataAPI {
    private static final SensorsDataAPI instance = new SensorsDataAPI();

    public static SensorsDataAPI sharedInstance() {
        return instance;
    }

    public void setViewProperties(View view, JSONObject properties) {
    }
}
