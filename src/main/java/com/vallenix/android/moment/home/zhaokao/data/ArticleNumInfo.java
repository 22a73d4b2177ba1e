package com.vallenix.android.moment.home.zhaokao.data;

import com.vallenix.android.common.data.BaseData;

/**
 * Counts of recruitment notices: added today, open for enrolment, about to close.
 */
public class ArticleNumInfo extends BaseData {
    public int todayIssueNum;
    public int onGoingNum;
    public int aboutToEndNum;
}
