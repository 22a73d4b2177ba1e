package com.vallenix.android.moment.home.zhaokao.data;

import com.vallenix.android.common.data.BaseData;

/**
 * A position's detail; its past scores are one StatisticItem a year.
 */
public class PositionDetail extends BaseData {

    public static class StatisticItem extends BaseData {
        public int year;
        public String positionValue;
        public String subDepartmentValue;
        public String departmentValue;
    }
}
