/*
 * Holds the signed-in account's fields and exposes each through a getter; only the id, phone and
 * quiz have setters, so the other fields keep whatever values the object was filled with.
 */
package com.vallenix.android.business.common.model;

import com.vallenix.android.common.data.BaseData;

/** The signed-in account as the server returns it; status 1 marks a newly registered user. */
public class User extends BaseData {
    /**
     * Numeric fields that were never filled stay 0, so a status of 0 is the default.
     */
    private int id;
    private String phone;
    private String email;
    private String nickname;
    private int status;
    /**
     * Stays null until a quiz is set; getQuiz returns it as held.
     */
    private Quiz quiz;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public String getNickname() {
        return nickname;
    }

    public int getStatus() {
        return status;
    }

    public Quiz getQuiz() {
        return quiz;
    }

    public void setQuiz(Quiz quiz) {
        this.quiz = quiz;
    }
}
