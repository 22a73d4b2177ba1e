package com.vallenix.android.module.vip.course.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * A group of lecture filter labels under its title.
 */
public class MemberLectureFilterLabel extends BaseData {
    public String title;
    public List<FiltrateLabelVOS> filtrateLabelVOS;

    public static class FiltrateLabelVOS extends BaseData {
        public String name;
        public String filtrateValue;
    }
}
