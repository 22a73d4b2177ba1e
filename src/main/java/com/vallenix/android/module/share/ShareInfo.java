package com.vallenix.android.module.share;

import com.vallenix.android.common.data.BaseData;

/** What a page shares: handed on to the share module. */
public class ShareInfo extends BaseData {
}
