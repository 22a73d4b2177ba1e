package com.vallenix.android.question.common.data.primemanual;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * A teacher's marking of the photos of a hand-written answer: per photo the user's image and the
 * marked one, who marked it, when, and the score given.
 */
public class PrimeManualUserAnswer extends BaseData {
    public List<ImgAnswerReview> imgAnswerReviewList;
    public long teacherId;
    /** Whether the teacher has marked the answer yet. */
    public boolean review;
    public long createTime;
    public double score;

    public long getTeacherId() {
        return teacherId;
    }

    public boolean isReview() {
        return review;
    }

    public long getCreateTime() {
        return createTime;
    }

    public double getScore() {
        return score;
    }

    /** One photo of the answer: as the user took it, and as the teacher marked it (null until then). */
    public static class ImgAnswerReview extends BaseData {
        public String imgAnswer;
        public String imgReview;
    }
}
