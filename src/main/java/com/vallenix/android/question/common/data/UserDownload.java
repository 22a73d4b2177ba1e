package com.vallenix.android.question.common.data;

import com.vallenix.android.common.data.BaseData;

/**
 * The user's PDF export quota for today: whether one more export is allowed, how many are left and
 * how many a day allows.
 */
public class UserDownload extends BaseData {
    public boolean canDownload;
    public int leftCount;
    public int totalCount;
}
