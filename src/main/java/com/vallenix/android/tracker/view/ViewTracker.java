package com.vallenix.android.tracker.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Names a view for the click analytics: its taps are reported under that element name.
 */
public class ViewTracker {
    private static final ViewTracker instance = new ViewTracker();

    public static ViewTracker getInstance() {
        return instance;
    }

    public void track(View view, String elementName) {
        if (view == null) {
            return;
        }
        try {
            SensorsDataAPI.sharedInstance().setViewProperties(view, new JSONObject().put("$element_content", elementName));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
