/*
 * Holds a question, its answer as a comment, and whether the user favored it. Only the favored
 * flag has a setter; question and answer are read-only here.
 */
package com.vallenix.android.moment.question.data;

import com.vallenix.android.business.moment.bean.Question;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.moment.comment.data.Comment;
import java.io.Serializable;

/**
 * A question with its answer (null while unanswered).
 */
public class QuestionDetail extends BaseData implements Serializable {
    private Question question;
    private Comment answer;
    private boolean favored;

    public Question getQuestion() {
        return question;
    }

    public Comment getAnswer() {
        return answer;
    }

    public boolean isFavored() {
        return favored;
    }

    public void setFavored(boolean favored) {
        this.favored = favored;
    }
}
