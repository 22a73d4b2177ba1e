package com.vallenix.android.ke.my.detail.exercise;

import com.vallenix.android.common.data.BaseData;

/** The summary of a bought lecture's exercises. */
public class ExerciseSummary extends BaseData {
}
