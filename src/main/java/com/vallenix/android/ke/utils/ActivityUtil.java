package com.vallenix.android.ke.utils;

import android.content.Context;

import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.common.activity.FbActivity;

import unnamed.Router;

/**
 * Opens the lecture pages by their routes.
 */
public class ActivityUtil {

    /** The learn calendar; source tells which page asked for it. */
    public static void openLearnPage(Context context, String source) {
        Router.getInstance().open(context, "/episode/calendar?source=" + source);
    }

    /** How to join a lecture's QQ group, with the group's number. */
    public static void showQqGroupHelp(FbActivity activity, String qqGroupNumber) {
        Router.getInstance().open(activity, "/episode/joinGroup/help/qq?qqGroupNumber=" + qqGroupNumber);
    }

    /** How to join a course content's WeChat group, with its QR code. */
    public static void openWechatGroupHelp(FbActivity activity, int courseId, long contentId) {
        Router.getInstance().open(activity, String.format("/episode/joinGroup/help/wechat/%s/%s", courseId, contentId));
    }

    /** The detail page of a lecture the user has bought. */
    public static void openLectureDetail(Context context, String kePrefix, Lecture lecture) {
        Router.getInstance().open(context, String.format("/lecture/mine/detail/%s/lecture/%s", kePrefix, lecture.getId()));
    }
}
