/*
 * Stores the browsing position in shared preferences, with one file per course and one int per
 * key, and reads it back checked against the current question list.
 */
package com.vallenix.android.exercise.objective.browsersolution;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.vallenix.android.exercise.objective.IndexManager;

import java.util.List;

/** Keeps the question last browsed under a key of its own (a paper's, say), so browsing goes on there. */
public class BrowserIndexManager implements IndexManager {
    public final String tiCourse;
    public final String key;

    public BrowserIndexManager(String tiCourse, String key) {
        this.tiCourse = tiCourse;
        this.key = key;
    }

    private SharedPreferences preferences() {
        // The file name includes tiCourse, so the same key in two courses keeps two separate
        // positions.
        return Utils.getApp().getSharedPreferences("browse_index_" + tiCourse, Context.MODE_PRIVATE);
    }

    @Override
    public void saveIndex(int index) {
        preferences().edit().putInt(key, index).apply();
    }

    @Override
    public int getInitIndex(List<Long> questionIds) {
        int index = preferences().getInt(key, 0);
        // A stale index falls back to the start: a saved 7 with 5 questions gives 0.
        return index < questionIds.size() ? index : 0;
    }
}
