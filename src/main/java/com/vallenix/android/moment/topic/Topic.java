package com.vallenix.android.moment.topic;

import com.vallenix.android.common.data.BaseData;
import java.io.Serializable;

/**
 * A topic that posts are filed under.
 */
public class Topic extends BaseData implements Serializable {
    private int id;
    private String name;
    private boolean isStickTop;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getIsStickTop() {
        return isStickTop;
    }
}
