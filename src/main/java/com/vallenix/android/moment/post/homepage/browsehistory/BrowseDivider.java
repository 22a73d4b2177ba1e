package com.vallenix.android.moment.post.homepage.browsehistory;

import com.vallenix.android.common.data.BaseData;

/** The line between the history of two days. */
public class BrowseDivider extends BaseData {
}
