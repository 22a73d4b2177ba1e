package com.vallenix.android.business.advert.assistant;

import com.vallenix.android.common.data.BaseData;

/**
 * Whether the assistant teacher entrance shows, and the link it opens.
 */
public class AssistantEntranceInfo extends BaseData {
    private boolean show;
    private String link;
    private String msg;

    public boolean isShow() {
        return show;
    }

    public String getLink() {
        return link;
    }

    public String getMsg() {
        return msg;
    }
}
