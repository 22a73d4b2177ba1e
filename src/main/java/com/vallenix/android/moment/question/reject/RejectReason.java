/*
 * A reject reason that pairs a numeric code with a display title, plus a selection flag that the
 * reason group can toggle. It is always enabled and never exclusive.
 */
package com.vallenix.android.moment.question.reject;

import com.vallenix.android.common.data.BaseData;

import unnamed.SelectableItem;

public class RejectReason extends BaseData implements SelectableItem {
    private int reason;
    private String title;
    private boolean selected;

    public RejectReason(int reason, String title) {
        this.reason = reason;
        this.title = title;
    }

    /**
     * Two reasons match when their codes match, whatever their titles or selection state.
     */
    @Override
    public boolean equals(SelectableItem obj) {
        return obj instanceof RejectReason &&
                getReason() == ((RejectReason) obj).getReason();
    }

    public int getReason() {
        return reason;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnable() {
        return true;
    }

    @Override
    public boolean isExclusive() {
        return false;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }
}
