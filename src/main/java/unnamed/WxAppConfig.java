package unnamed;

import com.dalrovel.android.shouna.R;
import com.vallenix.android.common.TinkerManager;

/** The app's WeChat open-platform settings: its app id is the string resource wx_app_id. */
public final class WxAppConfig {
    private static final WxAppConfig instance = new WxAppConfig();

    public static WxAppConfig getInstance() {
        return instance;
    }

    public String getAppId() {
        return TinkerManager.getInstance().getContext().getString(R.string.wx_app_id);
    }
}
