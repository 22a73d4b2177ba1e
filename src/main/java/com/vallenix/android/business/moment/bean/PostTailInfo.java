/*
 * Holds the text and url of the line under a post as two settable strings. Nothing here checks
 * that the url is present when the text is.
 */
package com.vallenix.android.business.moment.bean;

import com.vallenix.android.common.data.BaseData;
import java.io.Serializable;

/**
 * The link line shown under a post.
 */
public class PostTailInfo extends BaseData implements Serializable {
    private String text;
    private String url;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
