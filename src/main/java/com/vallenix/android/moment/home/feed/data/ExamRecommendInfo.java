package com.vallenix.android.moment.home.feed.data;

import com.vallenix.android.business.moment.bean.RecommendInfo;
import com.vallenix.android.common.data.BaseData;

/**
 * A card of the exam-experience feed: a recommended card shown in that feed's own look.
 */
public class ExamRecommendInfo extends BaseData {
    public RecommendInfo recommendInfo;

    public ExamRecommendInfo(RecommendInfo recommendInfo) {
        this.recommendInfo = recommendInfo;
    }
}
