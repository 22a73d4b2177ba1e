package com.vallenix.android.moment.home.zhaokao.data;

import com.vallenix.android.common.data.BaseData;

/**
 * An exam type (a tab of the position and enrolment lists).
 */
public class ExamTypeTab extends BaseData {
    public int id;
    public String name;
}
