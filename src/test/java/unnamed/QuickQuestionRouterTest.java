/*
 * Opens the quick-question route through Router and reads back the request forwarded into
 * VallenixRouter_uigraphics.lastQuickAsk. It checks that the solution url keeps the ask id, and
 * that chatIdentify comes from the activity when the activity implements ChatPage.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vallenix.android.router.route.VallenixRouter_uigraphics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** /userQuickQuestion/{askId} opens the quick-ask solution of that ask through Router. */
@RunWith(RobolectricTestRunner.class)
public class QuickQuestionRouterTest {

    /**
     * An activity that is also a ChatPage, so the router can take a chat identify from it.
     */
    public static class ChatActivity extends Activity implements ChatPage {
        @Override
        public String getChatIdentify() {
            return "group_7";
        }
    }

    @Test
    public void forwardsToQuickAskSolution() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(Router.getInstance().open(activity, "/userQuickQuestion/42"));

        RouteRequest forwarded = VallenixRouter_uigraphics.lastQuickAsk;
        assertEquals("/quickAsk/solution/42", forwarded.getUrl());
        // A plain Activity is no ChatPage, so the param is present as the empty string rather than
        // null.
        assertEquals("", forwarded.getParams().get("chatIdentify"));
    }

    @Test
    public void passesTheChatOfAChatPage() {
        Activity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();

        assertTrue(Router.getInstance().open(activity, "/userQuickQuestion/9"));

        RouteRequest forwarded = VallenixRouter_uigraphics.lastQuickAsk;
        assertEquals("/quickAsk/solution/9", forwarded.getUrl());
        assertEquals("group_7", forwarded.getParams().get("chatIdentify"));
    }
}
