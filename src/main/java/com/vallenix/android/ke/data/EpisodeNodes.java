package com.vallenix.android.ke.data;

import com.vallenix.android.common.data.BaseData;

/** A lecture's episode nodes. */
public class EpisodeNodes extends BaseData {
}
