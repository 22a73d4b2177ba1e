/*
 * Holds one lecture set's title, its brief text and the array of LectureSetSummary entries that
 * MemberLectureSetCardView binds as cards.
 */
package com.vallenix.android.module.vip.course.data;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.module.vip.course.ui.MemberLectureSetCardView;

/**
 * A titled group of member lectures.
 */
public class MemberLectureSet extends BaseData {
    public String title;
    public String brief;
    public MemberLectureSetCardView.LectureSetSummary[] memberLectures;
}
