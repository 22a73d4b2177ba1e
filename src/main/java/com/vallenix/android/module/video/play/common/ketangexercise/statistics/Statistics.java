package com.vallenix.android.module.video.play.common.ketangexercise.statistics;

import com.vallenix.android.common.data.BaseData;

/** The answer statistics of a classroom exercise, as the server returns them; logged as JSON. */
public class Statistics extends BaseData {
}
