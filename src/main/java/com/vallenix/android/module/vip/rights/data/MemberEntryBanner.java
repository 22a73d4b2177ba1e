package com.vallenix.android.module.vip.rights.data;

import com.vallenix.android.common.data.BaseData;

/** A line of the member entry's news: its title, and the member type and right it opens. */
public class MemberEntryBanner extends BaseData {
    private String title;
    private int memberType;
    private int memberModuleType;

    public String getTitle() {
        return title;
    }

    public int getMemberType() {
        return memberType;
    }

    public int getMemberModuleType() {
        return memberModuleType;
    }
}
