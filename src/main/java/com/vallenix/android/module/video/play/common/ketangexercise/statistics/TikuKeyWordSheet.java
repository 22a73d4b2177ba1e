package com.vallenix.android.module.video.play.common.ketangexercise.statistics;

import com.vallenix.android.common.data.BaseData;

/**
 * The keyword cloud of a question-bank exercise, with the reward of coins shared by those who
 * scored above the rule's score, and the user's own result.
 */
public class TikuKeyWordSheet extends KeyWordSheet {

    public KeywordAwardRule keywordAwardRule;
    public UserKeywordAward userKeywordAward;

    public static class KeywordAwardRule extends BaseData {
        public int totalAwardUser;
        public float awardScore;
        public int totalAwardQuantity;
    }

    public static class UserKeywordAward extends BaseData {
        public int userAwardQuantity;
        public float score;
        public float beatRate;
    }
}
