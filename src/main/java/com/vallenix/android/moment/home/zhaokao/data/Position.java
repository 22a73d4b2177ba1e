/*
 * Holds a position list result: a total and a match count, plus two lists of PositionBasicInfo
 * records split into matched and other positions, each record holding its unit, name, codes, exam
 * type, recruit count, match degree, tag and enrollment status.
 */
package com.vallenix.android.moment.home.zhaokao.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

public class Position extends BaseData {
    public int total;
    public int matchNum;
    public List<PositionBasicInfo> matchedPositions;
    public List<PositionBasicInfo> otherPositions;

    public static class PositionBasicInfo extends BaseData {
        public int departmentId;
        public String unit;
        public String positionName;
        public int examType;
        public int recruitNum;
        public String positionCode;
        public long positionId;
        public boolean inMyPosition;
        public int matchDegree;
        public String topTag;
        public int enrollStatus;
    }
}
