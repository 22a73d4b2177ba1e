package com.vallenix.android.moment.search;

import com.vallenix.android.common.data.BaseData;

/**
 * A suggestion under the search field: its text, what it leads to (targetType 8 a topic or hot
 * query, with targetId) and its mark (showType 5 new, 3 hot, 8 recommended).
 */
public class SearchAssociation extends BaseData {
    private String text;
    private int targetType;
    private long targetId;
    private boolean hotQuery;
    private int showType;

    public String getText() {
        return text;
    }

    public int getTargetType() {
        return targetType;
    }

    public long getTargetId() {
        return targetId;
    }

    public boolean isHotQuery() {
        return hotQuery;
    }

    public int getShowType() {
        return showType;
    }
}
