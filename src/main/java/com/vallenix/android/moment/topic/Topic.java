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
    private int postNum;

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

    /** The number of posts filed under the topic. */
    public int getPostNum() {
        return postNum;
    }
}
