/*
 * Handles links of the form /userQuickQuestion/{askId} by forwarding them to the quick-ask
 * solution page. It passes along the chat identifier when the current activity is a chat page.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.Route;

@Route("/userQuickQuestion/{askId}")
public class QuickQuestionRouter implements RouteTarget {

    /**
     * Filled from the {askId} segment of the matched path.
     */
    @PathVariable
    private long askId;

    @Override
    public boolean route(Context context, RouteRequest request, RouteCallback handler) {
        Activity activity = ActivityFinder.getActivity(context);
        // Stays an empty string when the current activity is not a ChatPage, so the parameter is
        // always present.
        String chatIdentify = "";
        if (activity instanceof ChatPage) {
            chatIdentify = ((ChatPage) activity).getChatIdentify();
        }
        // For example, askId 42 routes to "/quickAsk/solution/42". route returns true whatever the
        // inner routing does.
        Router.getInstance().route(context, new RouteRequest.Builder()
                .path("/quickAsk/solution/" + askId)
                .param("chatIdentify", chatIdentify)
                .build());
        return true;
    }

    @Override
    public boolean handle(Context context, RouteHandler routeHandler, RouteRequest request, Bundle args, RouteCallback chain) {
        return RouteTargetDefaults.handle(this, context, routeHandler, request, args, chain);
    }
}
