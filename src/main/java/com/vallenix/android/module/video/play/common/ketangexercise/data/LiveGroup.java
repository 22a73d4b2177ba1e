/*
 * Id and title of a live group; KeTangExercise.getLiveGroup returns it, or null when unset.
 */
package com.vallenix.android.module.video.play.common.ketangexercise.data;

import com.vallenix.android.common.data.BaseData;

public class LiveGroup extends BaseData {
    private int id;
    private String title;


    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
