package com.vallenix.android.module.account.user.data;

/**
 * Body of a password change; both passwords are already encrypted.
 */
public class EditPassword {
    private final String oldPassword;
    private final String newPassword;

    public EditPassword(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }
}
