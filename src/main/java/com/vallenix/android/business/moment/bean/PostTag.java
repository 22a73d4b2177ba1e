package com.vallenix.android.business.moment.bean;

import com.vallenix.android.common.data.BaseData;

/**
 * A tag that a new post can carry; the post editor's view model holds the list it offers.
 */
public class PostTag extends BaseData {
}
