package com.vallenix.android.module.vip.course.data;

import com.vallenix.android.common.data.BaseData;

/**
 * One member lecture tab's content: whether the user may watch it, the quiz prefix that the pay
 * page takes, and its lecture sets.
 */
public class MemberLecture extends BaseData {
    public boolean qualified;
    public String tikuPrefix;
    public MemberLectureSet[] memberLectureSets;
}
