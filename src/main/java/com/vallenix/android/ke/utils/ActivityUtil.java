package com.vallenix.android.ke.utils;

import android.content.Context;

import com.vallenix.android.business.ke.data.Lecture;

import unnamed.Router2;

/**
 * Opens the lecture pages by their routes.
 */
public class ActivityUtil {

    /** The learn calendar; source tells which page asked for it. */
    public static void openLearnPage(Context context, String source) {
        Router2.getInstance().open(context, "/ke/learn/calendar?source=" + source);
    }

    /** The detail page of a lecture the user has bought. */
    public static void openLectureDetail(Context context, String kePrefix, Lecture lecture) {
        Router2.getInstance().open(context, String.format("/lecture/mine/detail/%s/lecture/%s", kePrefix, lecture.getId()));
    }
}
