/*
 * Holds a column's identity, counters and follow flag. Only interestNum and interest can change
 * after reading, which lets a follow toggle update the column in place.
 */
package com.vallenix.android.business.moment.bean;

import com.vallenix.android.common.data.BaseData;
import java.io.Serializable;

/**
 * An article column: its name, icon and counters, and whether the user follows it.
 */
public class Column extends BaseData implements Serializable {
    private long id;
    private String name;
    private String icon;
    private int articleNum;
    private int interestNum;
    private long score;
    private boolean interest;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getArticleNum() {
        return articleNum;
    }

    public int getInterestNum() {
        return interestNum;
    }

    /**
     * Neither of the two setters updates the other. Following or unfollowing must change interest
     * and interestNum together, or the shown count drifts from the flag.
     */
    public void setInterestNum(int interestNum) {
        this.interestNum = interestNum;
    }

    public long getScore() {
        return score;
    }

    public boolean isInterest() {
        return interest;
    }

    public void setInterest(boolean interest) {
        this.interest = interest;
    }
}
