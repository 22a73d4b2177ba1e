package com.vallenix.android.ke.my.detail.filter;

import com.vallenix.android.common.data.BaseData;

/** A group of tags that filters a lecture's episodes. */
public class TagGroup extends BaseData {
}
