/*
 * Checks that the parameters appended to the app's own URLs reflect the privacy state at the
 * moment of each call. The revoke privacy page, opened by its route, exposes its browser helper.
 * The same URL is appended to twice, once after clearing agreement and once after marking it.
 * setUp starts ApiStubServer and installs the app configuration before each test.
 */
package unnamed;

import static com.dalrovel.android.shouna.TestViews.open;
import static org.junit.Assert.assertEquals;

import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.module.account.privacy.PrivacyManager;
import com.vallenix.android.module.account.user.RevokePrivacyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStubServer;

/** What the app's start (AppBootstrap) sets up, seen where the app uses it. */
@RunWith(RobolectricTestRunner.class)
public class AppBootstrapTest {

    @Before
    public void setUp() {
        ApiStubServer.start();
        TestAppConfig.install();
    }

    @Test
    public void theAppsOwnPagesGetTheStartsParamsWithThePrivacyStateOfTheMoment() {
        RevokePrivacyActivity activity = open(RevokePrivacyActivity.class, "/account/revoke/privacy");
        // The URL is built on the app's own domain from ApiHosts.domain, the case in which the
        // parameters are appended.
        String own = "https://www." + ApiHosts.domain + "/page";
        PrivacyManager.clearAgreement();
        // The two expectations differ only in privacy, 0 after clearing and 1 after marking
        // agreed, so the value is read on each call and not fixed when the page opened.
        assertEquals(own + "?app=100&client=101&product=100&privacy=0", activity.browser.appendExtraParams(own));
        PrivacyManager.markAgreed();
        assertEquals(own + "?app=100&client=101&product=100&privacy=1", activity.browser.appendExtraParams(own));
    }
}
