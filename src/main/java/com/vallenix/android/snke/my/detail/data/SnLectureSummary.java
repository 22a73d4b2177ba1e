/*
 * Data holder that pairs a lecture with its stats, each exposed through a getter with no setters.
 */
package com.vallenix.android.snke.my.detail.data;

import com.vallenix.android.common.data.BaseData;

public class SnLectureSummary extends BaseData {

    private SnLecture lecture;
    private SnStat stat;

    public SnLecture getLecture() {
        return lecture;
    }

    public SnStat getStat() {
        return stat;
    }
}
