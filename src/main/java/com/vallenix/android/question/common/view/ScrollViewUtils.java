package com.vallenix.android.question.common.view;

import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

/** The scroll view that a page's content lies in. */
public class ScrollViewUtils {

    /** The closest ScrollView around the view, or null. */
    public static ScrollView findScrollView(View view) {
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof ScrollView) {
                return (ScrollView) parent;
            }
        }
        return null;
    }
}
