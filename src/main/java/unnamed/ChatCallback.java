package unnamed;

import android.app.Activity;

/** Lets the user into the room's chat only when logged in; otherwise opens the login. */
public class ChatCallback {

    public final Activity activity;

    public ChatCallback(Activity activity) {
        this.activity = activity;
    }

    public boolean onEnterChat() {
        if (AccountManager.getInstance().isLogin()) {
            return true;
        }
        LoginHelper.toLogin(activity);
        return false;
    }
}
