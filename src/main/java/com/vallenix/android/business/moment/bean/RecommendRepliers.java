/*
 * Wraps the users of a recommended-answerers card. The list has no setter and is null when the
 * data omits it.
 */
package com.vallenix.android.business.moment.bean;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * The data of a recommended-answerers card.
 */
public class RecommendRepliers extends BaseData {
    private List<UserInfo> repliers;

    public List<UserInfo> getRepliers() {
        return repliers;
    }
}
