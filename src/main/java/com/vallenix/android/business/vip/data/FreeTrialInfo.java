/*
 * Holds the remaining free-trial counts per trial type, which Gson parses from the
 * trialTypeSurplus list.
 */
package com.vallenix.android.business.vip.data;

import com.vallenix.android.common.data.BaseData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.StringUtils;

public class FreeTrialInfo extends BaseData {

    @SerializedName("trialTypeSurplus")
    public List<TrialItem> trialItemList;

    public int getTrialCount(int trialType) {
        // Returns the first matching item's count. With items {1,3} and {2,0}, type 1 gives 3, and
        // an absent type such as 5 gives 0, as does an empty list.
        if (StringUtils.isEmpty(trialItemList)) {
            return 0;
        }
        for (TrialItem item : trialItemList) {
            if (item.trialType == trialType) {
                return item.trialCount;
            }
        }
        return 0;
    }

    public static class TrialItem extends BaseData {
        public static final int TRAIL_TYPE_UNKNOWN = 0;
        public static final int TRAIL_TYPE_QUESTION_VIDEO = 1;
        public static final int TRAIL_TYPE_MKDS_MEMBER_REPORT = 2;

        public int trialType;
        @SerializedName("surplusCount")
        public int trialCount;
    }
}
