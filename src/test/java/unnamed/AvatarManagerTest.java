/*
 * Checks AvatarManager's avatar URL. Logged out, the URL is empty. With a user saved, it is built
 * from the server's answer for that user's id. A value in cachedAvatarUrl is returned when false
 * is passed and bypassed when true is passed. The finally block logs out and clears the cache so
 * this static state does not carry into other tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.vallenix.android.business.common.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStubServer;

/** The avatar is the server's largest picture, kept until a network read is asked for; a visitor has none. */
@RunWith(RobolectricTestRunner.class)
public class AvatarManagerTest {

    @Test
    public void picksTheLargestPictureAndKeepsIt() throws Exception {
        ApiStubServer.start();
        AccountManager.getInstance().logout();
        AvatarManager.clearCache();
        // Logout and clearCache run first so no user or kept URL from earlier tests affects the
        // empty result.
        assertEquals("", AvatarManager.getInstance().getAvatarUrl(false));

        User user = new User();
        user.setId(1001);
        AccountManager.getInstance().saveUser(user);
        try {
            assertEquals("/avatar/1001_200.png", AvatarManager.getInstance().getAvatarUrl(false));

            // Writing the static field directly puts in a kept value that differs from the
            // server's, so the next two calls show which source each flag reads.
            AvatarManager.cachedAvatarUrl = "/avatar/kept.png";
            assertEquals("/avatar/kept.png", AvatarManager.getInstance().getAvatarUrl(false));
            // true asks for a network read, so the server's URL comes back instead of the kept
            // one.
            assertEquals("/avatar/1001_200.png", AvatarManager.getInstance().getAvatarUrl(true));
        } finally {
            AccountManager.getInstance().logout();
            AvatarManager.clearCache();
        }
    }
}
