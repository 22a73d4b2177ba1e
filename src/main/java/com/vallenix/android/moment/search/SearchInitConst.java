package com.vallenix.android.moment.search;

import com.vallenix.android.common.data.BaseData;

/**
 * What the search page starts with: a default query shown as the hint, and either the content
 * type whose tab searches it or a page (an http link or a route) that it opens instead.
 */
public class SearchInitConst extends BaseData {
    private String searchDefaultText;
    private String searchDefaultUrl;
    private int searchDefaultTargetType;

    public String getSearchDefaultText() {
        return searchDefaultText;
    }

    public String getSearchDefaultUrl() {
        return searchDefaultUrl;
    }

    public int getSearchDefaultTargetType() {
        return searchDefaultTargetType;
    }
}
