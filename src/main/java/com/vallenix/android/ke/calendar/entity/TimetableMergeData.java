package com.vallenix.android.ke.calendar.entity;

import com.vallenix.android.common.data.BaseData;

/** The lecture timetable: its list and the detail of one day. */
public class TimetableMergeData extends BaseData {

    public static class ListData extends BaseData {
    }

    public static class DetailData extends BaseData {
    }
}
