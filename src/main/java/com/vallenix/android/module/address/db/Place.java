package com.vallenix.android.module.address.db;

import com.vallenix.android.common.data.BaseData;

/**
 * One place of the region list: type 1 a province, 2 a city, 3 a county; parentId names the place
 * one level up (0 for a province).
 */
public class Place extends BaseData {
    private int id;
    private int parentId;
    private int type;
    private String name;

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
