package com.vallenix.android.ke.data;

import com.vallenix.android.common.data.BaseData;

/** An episode that can be picked from a list (favourites). */
public class SelectableEpisode extends BaseData {
}
