package com.vallenix.android.business.moment.bean;

import com.vallenix.android.common.data.BaseData;
import java.io.Serializable;

/**
 * One fragment of a post or comment text: plain text, an @user, a topic or a link (type).
 */
public class PostContentFrag extends BaseData implements Serializable {
    private int type;
    private String display;
    private String digest;
    private int topicId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getDigest() {
        return digest;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }
}
