package com.vallenix.android.business.advert.assistant;

import com.vallenix.android.common.data.BaseData;

/**
 * Whether buying a content first offers the assistant teacher's page: the message, the two
 * buttons and the link that accepting opens.
 */
public class ShowCoursePopup extends BaseData {
    public boolean show;
    public String msg;
    public String refuseButton;
    public String acceptButton;
    public String link;

    public boolean isShow() {
        return show;
    }
}
