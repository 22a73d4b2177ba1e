/*
 * Registers the login-selection screen at route "/login/select" with priority 1, replaces the step
 * after login with a tourist login, and reports its own page id.
 */
package com.vallenix.android.snaccount;

import com.vallenix.android.module.account.login.LoginUtils;
import com.vallenix.android.router.annotation.Route;

@Route(
        value = {"/login/select"},
        priority = 1
)
public class NormalSelectLoginActivity extends com.vallenix.android.module.account.login.NormalSelectLoginActivity {

    @Override
    public void jumpAfterLogin() {
        LoginUtils.doTouristLogin(getBaseActivity(), false);
    }

    @Override
    public String getPageId() {
        return "shouna.login";
    }

}
