/*
 * Opens chat screens and links through Router. Opening a chat first logs in through
 * ChatSwitchManager and navigates to "/im/chat/<peer>" only if that succeeds, with a type of 1 for
 * single chats and 2 for group chats. URLs starting with "http" open through the "/browser" route,
 * and any other URL is handed to Router as a route itself.
 */
package unnamed;

import android.content.Context;

import com.vallenix.android.im.R;
import com.vallenix.android.im.data.conversation.Conversation;
import com.tencent.imsdk.TIMCallBack;

public class ChatNavigator {
    public static void openConversation(final Context context, Conversation conversation) {
        if (conversation.isGroup()) {
            openSingleChat(context, conversation.getPeer());
        } else {
            openGroupChat(context, conversation.getPeer());
        }
    }

    public static void openUrl(Context context, String url) {
        // A null context or an empty URL does nothing.
        if (context != null && !StringUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                Router.getInstance().navigate(context, new RouteRequest.Builder().path("/browser").param("url", url).build());
            } else {
                Router.getInstance().navigate(context, url);
            }
        }
    }

    public static void openChat(final Context context, final String peer, final int type) {
        ChatSwitchManager.getInstance().login(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // If login fails, only a toast is shown and no navigation happens.
                ToastHelper.show(context.getString(R.string.login_error));
            }

            @Override
            public void onSuccess() {
                // The peer goes into the path itself, while the type and a fromConversationList
                // flag of true go as params.
                Router.getInstance().navigate(context, new RouteRequest.Builder().path(String.format("/im/chat/%s", peer)).param("type", Integer.valueOf(type)).param("fromConversationList", Boolean.TRUE).build());
            }
        });
    }

    public static void openGroupChat(Context context, String peer) {
        openChat(context, peer, 2);
    }

    public static void openSingleChat(Context context, String peer) {
        openChat(context, peer, 1);
    }
}
