package com.vallenix.android.business.moment.bean;

import com.vallenix.android.common.data.BaseData;

/** A position of a recruitment notice as the position lists show it. */
public class PositionInfo extends BaseData {
    public long positionId;
    public String positionName;
    public String examType;
    public int recruitNum;
    public int matchDegree;
    public String unit;
    public String articleName;
    public String province;
    public long date;
    public int enrollStatus;
}
