package com.vallenix.android.moment.home.zhaokao.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * A position's detail: the position as its lists show it, its rows of information, requirements
 * and other details, how many passed the review and paid, its past scores (one StatisticItem a
 * year) and the note under it.
 */
public class PositionDetail extends BaseData {
    public Position.PositionBasicInfo positionBasicInfo;
    public List<InfoItem> positionInfos;
    public List<InfoItem> requireInfos;
    public List<InfoItem> detailInfos;
    public String passedNum;
    public String payedNum;
    public List<StatisticItem> statisticItems;
    public String footerText;

    /** One row of the detail: a title and its value. */
    public static class InfoItem extends BaseData {
        public String title;
        public String value;
    }

    public static class StatisticItem extends BaseData {
        public int year;
        public String positionValue;
        public String subDepartmentValue;
        public String departmentValue;
    }
}
