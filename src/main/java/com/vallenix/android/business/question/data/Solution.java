package com.vallenix.android.business.question.data;

import com.vallenix.android.business.question.data.accessory.Accessory;
import com.vallenix.android.business.question.data.answer.Answer;

import java.util.List;

/**
 * A question with its standard answer and the accessories of its explanation.
 */
public class Solution extends Question {
    public Answer correctAnswer;
    /** The analysis of the question (rich text). */
    public String solution;
    public List<Accessory> solutionAccessories;
    public int flags;
    /** Where the question comes from (a paper's name), shown when its sheet has none. */
    public String source;
    public IdName[] keypoints;

    public Accessory[] getAccessories() {
        return accessories;
    }

    public List<Accessory> getSolutionAccessories() {
        return solutionAccessories;
    }

    public int getFlags() {
        return flags;
    }
}
