/*
 * Drives the login, verification-code, password-retrieval, password-change, phone-change and
 * privacy-revoke screens through their views against ApiStubServer. Each test checks what a screen
 * shows, how many requests of a given kind the server recorded, and which user AccountManager ends
 * up holding. Requests are counted from the server's posted map under "METHOD path" keys. Counts
 * are compared before and after each step, because the server keeps data across tests. Setup
 * starts the server, installs TestAppConfig and clears the account, so every test begins logged
 * out.
 */
package com.vallenix.android.module.account;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.business.common.browser.Browser;
import com.vallenix.android.module.account.login.LoginRouter;
import com.vallenix.android.module.account.login.LoginUtils;
import com.vallenix.android.module.account.login.NormalSelectLoginActivity;
import com.vallenix.android.module.account.login.PasswordLoginActivity;
import com.vallenix.android.module.account.login.PasswordRetrieveActivity;
import com.vallenix.android.module.account.login.VerificationLoginActivity;
import com.vallenix.android.module.account.user.PasswordResetActivity;
import com.vallenix.android.module.account.user.ResetPhoneActivity;
import com.vallenix.android.module.account.user.RevokePrivacyActivity;
import com.vallenix.android.module.account.user.VerifyAccountActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.ApiStubServer;
import unnamed.AccountManager;
import unnamed.AccountService;
import unnamed.Encryptor;

/** The login and account screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Before
    public void startServer() {
        // The server must run before any screen or API call below issues a request.
        ApiStubServer.start();
        TestAppConfig.install();
        // Clearing here means each test starts with no user, which the login checks rely on when
        // they wait for getUser to turn non-null.
        AccountManager.getInstance().clear();
    }

    /** The server keeps the last login for the whole run: the account held from the start signs in again. */
    @After
    public void signInTheHeldAccountAgain() {
        signInTheHeldAccount();
    }

    public static void signInTheHeldAccount() {
        // blockingFirst waits for the response, so the login is done before the next test's setup
        // runs.
        AccountService.getApi().loginV2(LoginUtils.buildLoginParams("13800000000", "secret123", "")).blockingFirst();
    }

    public static int postCount(String key) {
        // Keys have the form "POST /android/users/loginV2"; a key with nothing posted yet is
        // absent, and 0 is returned instead of failing on null.
        List<String> bodies = ApiStubServer.get().posted.get(key);
        return bodies == null ? 0 : bodies.size();
    }

    @Test
    public void loginRouterFallsBackWhenOneTapLoginIsUnavailable() {
        LoginRouter router = Robolectric.buildActivity(LoginRouter.class).setup().get();
        // LoginRouter finishes by itself once it has decided, so the test idles until then before
        // reading its flags.
        idleUntil(router::isFinishing);

        // guideHit set, finishing and no loginSucceeded: the router took its guide path and closed
        // without logging anyone in.
        assertTrue(router.guideHit);
        assertTrue(router.isFinishing());
        assertFalse(router.loginSucceeded);
    }

    @Test
    public void selectLoginShowsTheGuideVariantTheServerAssigns() {
        NormalSelectLoginActivity activity = Robolectric.buildActivity(NormalSelectLoginActivity.class).setup().get();
        // The disposable is disposed once the server call has ended, so the views are read only
        // after the answer has been applied.
        idleUntil(activity.disposable::isDisposed);

        // The variant the server assigns shows the intro text and close icon and hides the tourist
        // area.
        assertEquals(View.VISIBLE, activity.introText.getVisibility());
        assertEquals(View.VISIBLE, activity.closeIcon.getVisibility());
        assertEquals(View.GONE, activity.touristArea.getVisibility());
    }

    @Test
    public void passwordLoginNeedsTheAgreementThenLogsInAndKeepsTheUser() {
        PasswordLoginActivity activity = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        activity.accountInput.getInputView().setText("13800000000");
        activity.passwordInput.getInputView().setText("secret123");
        int before = postCount("POST /android/users/loginV2");

        assertTrue(tap(activity.passwordLoginBtn));
        // Tapping login before agreeing must send nothing, so the count stays at its earlier
        // value.
        assertEquals(before, postCount("POST /android/users/loginV2"));

        // Child 0 of privacyAgreementView is what these tests tap to agree; every login helper
        // below relies on the same child.
        assertTrue(tap(activity.privacyAgreementView.getChildAt(0)));
        assertTrue(tap(activity.passwordLoginBtn));
        idleUntil(() -> AccountManager.getInstance().getUser() != null);

        assertEquals(before + 1, postCount("POST /android/users/loginV2"));
        assertEquals("13800000000", AccountManager.getInstance().getUser().getPhone());
        // The cached password must differ from the typed text, so it is not kept as plain input.
        assertNotEquals("secret123", AccountManager.getInstance().getCachedPassword());
    }

    @Test
    public void passwordLoginRefusesAWrongPassword() {
        int before = postCount("POST /android/users/loginV2");
        PasswordLoginActivity activity = passwordLogin("13800000000", "wrong1234");
        // A refused login shows up as the password field being cleared, so the wait needs both the
        // recorded request and the empty field.
        idleUntil(() -> postCount("POST /android/users/loginV2") > before && activity.passwordInput.getInputText().isEmpty());

        assertEquals("", activity.passwordInput.getInputText());
        assertNull(AccountManager.getInstance().getUser());
    }

    @Test
    public void codeLoginLogsInAsThePhoneEnteredAndBindsATourist() {
        int logins = postCount("POST /android/users/quicklogin");
        int binds = postCount("POST /android/tourist/bindV2");
        // Opened through its route with TestViews.open rather than built directly.
        VerificationLoginActivity activity = TestViews.open(VerificationLoginActivity.class, "/login/verification");
        codeLogin(activity, "13911112222");
        assertEquals("13911112222", AccountManager.getInstance().getUser().getPhone());
        // A code login leaves the user with status 1.
        assertEquals(1, AccountManager.getInstance().getUser().getStatus());
        assertEquals(logins + 1, postCount("POST /android/users/quicklogin"));

        // Second round: with no user and a saved tourist (id 9001), a code login must also send
        // one tourist bind request.
        AccountManager.getInstance().logout();
        AccountManager.getInstance().saveTouristInfo(9001, "tourist-9001");
        codeLogin(TestViews.open(VerificationLoginActivity.class, "/login/verification"), "13911113333");
        assertEquals("13911113333", AccountManager.getInstance().getUser().getPhone());
        assertEquals(binds + 1, postCount("POST /android/tourist/bindV2"));
    }

    /**
     * Shared with other tests: agrees, fills phone and code "1234", taps login and waits until
     * AccountManager holds a user.
     */
    public static void codeLogin(VerificationLoginActivity activity, String phone) {
        assertTrue(tap(activity.privacyAgreementView.getChildAt(0)));
        activity.phoneNumberInput.getInputView().setText(phone);
        activity.verifyCodeInput.getInputView().setText("1234");
        assertTrue(tap(activity.verifyLoginBtn));
        waitFor(() -> AccountManager.getInstance().getUser() != null);
    }

    /** Opens the password login, enters the account and password, agrees and logs in. */
    private static PasswordLoginActivity passwordLogin(String account, String password) {
        PasswordLoginActivity activity = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        activity.accountInput.getInputView().setText(account);
        activity.passwordInput.getInputView().setText(password);
        assertTrue(tap(activity.privacyAgreementView.getChildAt(0)));
        assertTrue(tap(activity.passwordLoginBtn));
        return activity;
    }

    @Test
    public void verificationLoginSendsTheCodeAndCountsDown() {
        VerificationLoginActivity activity = Robolectric.buildActivity(VerificationLoginActivity.class).setup().get();
        // The send button stays disabled until a phone number is entered.
        assertFalse(activity.sendVerifyCodeBtn.isEnabled());
        activity.phoneNumberInput.getInputView().setText("13800000000");
        assertTrue(activity.sendVerifyCodeBtn.isEnabled());
        int before = postCount("POST /android/users/phone/verification");

        assertTrue(tap(activity.sendVerifyCodeBtn));
        // After the tap the button turns disabled again, so the wait ends once the send has been
        // handled.
        idleUntil(() -> !activity.sendVerifyCodeBtn.isEnabled());

        assertEquals(before + 1, postCount("POST /android/users/phone/verification"));
        assertFalse(activity.sendVerifyCodeBtn.isEnabled());
    }

    @Test
    public void passwordRetrieveResetsThePasswordThatTheNextLoginTakes() {
        PasswordRetrieveActivity activity = Robolectric.buildActivity(PasswordRetrieveActivity.class).setup().get();
        activity.mobileInput.getInputView().setText("13700000000");
        activity.verifyCodeInput.getInputView().setText("1234");
        activity.newPasswordInput.getInputView().setText("newpass123");
        // The commit button is enabled only when mobile, code and new password are all filled.
        assertTrue(activity.commitBtn.isEnabled());
        int resets = postCount("POST /android/users/password/reset");

        assertTrue(tap(activity.commitBtn));
        // The screen finishes after a successful reset, which is what the wait watches.
        idleUntil(activity::isFinishing);

        assertEquals(resets + 1, postCount("POST /android/users/password/reset"));
        assertTrue(activity.isFinishing());

        // The account now logs in with the new password.
        passwordLogin("13700000000", "newpass123");
        idleUntil(() -> AccountManager.getInstance().getUser() != null);
        assertEquals("13700000000", AccountManager.getInstance().getUser().getPhone());
    }

    /** Gives the phone an account with the password, through the password retrieval, and logs it in. */
    private static void loggedIn(String phone, String password) throws Exception {
        // The password goes through Encryptor.encrypt before the call, and blockingFirst waits for
        // the reply, so the login that follows finds the account already set up.
        AccountService.getApi().resetPassword(phone, Encryptor.encrypt(password), "1234").blockingFirst();
        passwordLogin(phone, password);
        idleUntil(() -> AccountManager.getInstance().getUser() != null);
    }

    /** Logs in with the account and password; returns whether the server took them. */
    private static boolean logsIn(String account, String password) {
        // Clearing first stops a user left over from an earlier login from ending the wait below
        // at once.
        AccountManager.getInstance().clear();
        PasswordLoginActivity activity = passwordLogin(account, password);
        // The wait ends on either outcome: a stored user means accepted, an emptied password field
        // means refused.
        idleUntil(() -> AccountManager.getInstance().getUser() != null || activity.passwordInput.getInputText().isEmpty());
        return AccountManager.getInstance().getUser() != null;
    }

    @Test
    public void passwordChangeRefusesAWrongOldPasswordAndKeepsTheNewOne() throws Exception {
        loggedIn("13600000000", "oldpass123");
        PasswordResetActivity activity = TestViews.open(PasswordResetActivity.class, "/account/login/password/reset");
        activity.oldPasswordInput.getInputView().setText("wrongpass1");
        activity.newPasswordInput.getInputView().setText("newpass123");
        activity.newPasswordConfirmInput.getInputView().setText("different1");
        int before = postCount("PUT /android/user/password");
        assertTrue(tap(activity.commitBtn));
        // New password and confirmation differ, so the screen refuses locally and no PUT reaches
        // the server.
        assertEquals(before, postCount("PUT /android/user/password"));

        activity.newPasswordConfirmInput.getInputView().setText("newpass123");
        assertTrue(tap(activity.commitBtn));
        // Now the confirmation matches, so the request is sent; the server refuses the wrong old
        // password, a toast appears and the screen stays open.
        idleUntil(() -> postCount("PUT /android/user/password") > before);
        assertEquals("旧密码错误", TestViews.toastText());
        assertFalse(activity.isFinishing());

        activity.oldPasswordInput.getInputView().setText("oldpass123");
        assertTrue(tap(activity.commitBtn));
        idleUntil(activity::isFinishing);
        // A successful change leaves no user in AccountManager, so the test must log in again.
        assertNull(AccountManager.getInstance().getUser());
        // Only the new password is accepted afterwards.
        assertFalse(logsIn("13600000000", "oldpass123"));
        assertTrue(logsIn("13600000000", "newpass123"));
    }

    @Test
    public void phoneChangeTakesOnlyTheIssuedTokenAndMovesTheAccount() throws Exception {
        // Opened with "forged" in place of a token from the verify step; the server refuses the
        // change and the screen shows the code-error toast.
        ResetPhoneActivity forged = TestViews.open(ResetPhoneActivity.class, "/account/user/reset_phone/forged");
        forged.newMobileInput.getInputView().setText("13500001111");
        forged.verifyCodeInput.getInputView().setText("5678");
        int before = postCount("POST /android/users/phone/resetV2");
        assertTrue(tap(forged.finishBtn));
        idleUntil(() -> postCount("POST /android/users/phone/resetV2") > before);
        assertEquals("验证码错误", TestViews.toastText());

        loggedIn("13500000000", "phonepass1");
        // The issued path: after logging in, the verify screen shows the current phone and takes
        // code 1234.
        VerifyAccountActivity verify = TestViews.open(VerifyAccountActivity.class, "/account/user/verify_account");
        assertEquals("13500000000", verify.accountView.getText().toString());
        verify.verifyCodeInput.getInputView().setText("1234");
        assertTrue(tap(verify.nextBtn));
        // TestViews.started(verify) returns the Intent that the next tap started, so
        // ResetPhoneActivity runs with whatever token the verify step put in it.
        ResetPhoneActivity activity = Robolectric.buildActivity(ResetPhoneActivity.class, TestViews.started(verify)).setup().get();
        activity.newMobileInput.getInputView().setText("13500001111");
        activity.verifyCodeInput.getInputView().setText("5678");
        assertTrue(tap(activity.finishBtn));
        idleUntil(activity::isFinishing);

        // The account now carries the new phone; only that phone logs in with the same password.
        assertEquals("13500001111", AccountManager.getInstance().getPhone());
        assertFalse(logsIn("13500000000", "phonepass1"));
        assertTrue(logsIn("13500001111", "phonepass1"));
    }

    @Test
    public void revokePrivacyLoadsTheRevokePageInTheBrowser() {
        RevokePrivacyActivity activity = Robolectric.buildActivity(RevokePrivacyActivity.class).setup().get();

        assertEquals("撤回同意隐私协议", activity.binding.titleBar.titleView.getText().toString());
        // The revoke page must be the WebView's last loaded URL.
        assertEquals(RevokePrivacyActivity.REVOKE_URL, shadowOf(activity.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void browserAddsTheAppParamsOnlyToTheAppsOwnPages() {
        RevokePrivacyActivity activity = Robolectric.buildActivity(RevokePrivacyActivity.class).setup().get();
        // The provider returns "v=1"; finally sets it back to null so other tests see no extra
        // params.
        Browser.setParamsProvider(() -> "v=1");
        try {
            String own = "https://www." + unnamed.ApiHosts.domain + "/page";
            // Worked case: own + "?a=2#top" becomes own + "?a=2&v=1#top", with the param added
            // after the existing query and before the fragment; a bare own page gets "?v=1"; a URL
            // on another host comes back unchanged.
            assertEquals(own + "?a=2&v=1#top", activity.browser.appendExtraParams(own + "?a=2#top"));
            assertEquals(own + "?v=1", activity.browser.appendExtraParams(own));
            assertEquals("https://other.example/page", activity.browser.appendExtraParams("https://other.example/page"));
        } finally {
            Browser.setParamsProvider(null);
        }
    }
}
