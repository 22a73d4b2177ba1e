package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the push token of the registered channel and reports tokens, logins and push clicks
 * under the "push" topic.
 */
public class PushReporter {

    private static final PushReporter INSTANCE = new PushReporter();

    public int channel;
    public String token;

    public static PushReporter getInstance() {
        return INSTANCE;
    }

    public void reportToken(Context context, int channel, String token) {
        this.channel = channel;
        this.token = token;
        report("token", 0, null);
    }

    public void onLogin(Context context, boolean login, long userId, String userToken, Object user) {
        // The token received before login is reported again, now bound to the user.
        if (login && token != null) {
            report("login", userId, null);
        }
    }

    public void reportClick(long userId, String pushId) {
        report("click", userId, pushId);
    }

    private void report(String event, long userId, String pushId) {
        Map<String, String> params = new HashMap<>();
        params.put("channel", String.valueOf(channel));
        params.put("token", String.valueOf(token));
        params.put("user_id", String.valueOf(userId));
        if (pushId != null) {
            params.put("push_id", pushId);
        }
        StatLogger.getInstance().log("push", params, event);
    }
}
