package com.vallenix.android.moment.home.zhaokao.position.my;

import com.vallenix.android.business.moment.bean.PositionInfo;

/** A saved position; localSelect marks it picked in the list, on this device only. */
public class PositionItem extends PositionInfo {
    public boolean localSelect;
}
