/*
 * Each method fills a fresh map of strings and passes it to StatLogger, together with the "push"
 * topic and an event name. The three register methods record the channel with a token, a code and
 * message, or an error. logOpen records the push id and url.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs push registration results and push opens under the "push" topic. The channel is the
 * push vendor's tag (4 Heytap, 5 vivo).
 */
public class PushLogger {

    public static void logRegisterSuccess(int channel, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("channel", String.valueOf(channel));
        // String.valueOf turns a null token into the text "null", so these keys never hold null.
        // logOpen, by contrast, puts pushId and url into its map as they are, null included.
        params.put("token", String.valueOf(token));
        StatLogger.getInstance().log("push", params, "register success");
    }

    public static void logRegisterFailure(int channel, int code, String msg) {
        Map<String, String> params = new HashMap<>();
        params.put("channel", String.valueOf(channel));
        params.put("code", String.valueOf(code));
        params.put("msg", String.valueOf(msg));
        StatLogger.getInstance().log("push", params, "register failure");
    }

    public static void logRegisterError(int channel, Throwable throwable) {
        Map<String, String> params = new HashMap<>();
        params.put("channel", String.valueOf(channel));
        // String.valueOf of a Throwable gives its toString, the class name and message. It does
        // not give the stack trace.
        params.put("error", String.valueOf(throwable));
        StatLogger.getInstance().log("push", params, "register error");
    }

    public static void logOpen(String pushId, String url) {
        Map<String, String> params = new HashMap<>();
        params.put("push_id", pushId);
        params.put("url", url);
        StatLogger.getInstance().log("push", params, "open");
    }
}
