package com.vallenix.android.business.question.data;

import com.vallenix.android.common.data.BaseData;

/** A named item by id, such as a keypoint of a question. */
public class IdName extends BaseData {
    public long id;
    public String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
