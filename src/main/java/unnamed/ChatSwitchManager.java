package unnamed;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.vallenix.android.im.logic.UserInfoManager;

/** Signs the app's account in to the IM service before a chat opens. */
public class ChatSwitchManager {
    private static final ChatSwitchManager INSTANCE = new ChatSwitchManager();

    public static ChatSwitchManager getInstance() {
        return INSTANCE;
    }

    /** The IM identity is the account's user id, kept by UserInfoManager; a logged-out user can't chat. */
    public void login(TIMCallBack callback) {
        if (!AccountManager.getInstance().isLogin()) {
            callback.onError(6014, "not logged in");
            return;
        }
        String userId = String.valueOf(AccountManager.getInstance().getUserId());
        TIMManager.getInstance().login(userId, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                UserInfoManager.getInstance().setUser(userId, userId);
                UserInfoManager.getInstance().loadProfile();
                callback.onSuccess();
            }
        });
    }

    /** Chat is on once the account is signed in to the IM service. */
    public boolean isEnabled() {
        return !TIMManager.getInstance().getLoginUser().isEmpty();
    }

    /** The app's accounts carry no teacher role. */
    public boolean isTeacherMode() {
        return false;
    }
}
