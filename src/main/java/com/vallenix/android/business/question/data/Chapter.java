package com.vallenix.android.business.question.data;

import com.vallenix.android.common.data.BaseData;

/**
 * A chapter of an exercise sheet: its name and how many of the sheet's questions it holds.
 */
public class Chapter extends BaseData {
    public String name;
    public int questionCount;
}
