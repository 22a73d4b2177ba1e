package com.vallenix.android.module.account.login.tourist;

/**
 * The tourist account the server creates for a user who has not logged in.
 */
public class TouristInfo {
    private int userId;
    private String touristToken;

    public int getUserId() {
        return userId;
    }

    public String getTouristToken() {
        return touristToken;
    }
}
