package unnamed;

import android.app.Activity;

import com.vallenix.android.business.upgrade.UpgradeManager;
import com.vallenix.android.business.upgrade.VersionInfo;
import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.setting.about.AboutActivity;

/**
 * What the client shows of itself: its official accounts and its upgrade dialog.
 */
public class ClientConfig {

    private static final ClientConfig instance = new ClientConfig();

    public static ClientConfig getInstance() {
        return instance;
    }

    /** Shows the upgrade through the callback that the app gives UpgradeManager. */
    public static class Upgrade {
        public void showUpgradeDialog(Activity activity, VersionInfo versionInfo) {
            UpgradeManager.Callback callback = UpgradeManager.getInstance().getCallback();
            if (callback != null && versionInfo != null) {
                callback.showUpdate(activity, versionInfo);
            }
        }
    }

    private final Upgrade upgrade = new Upgrade();

    public Upgrade getUpgrade() {
        return upgrade;
    }

    /** The official WeChat and Weibo accounts carry the app's name. */
    public AboutActivity.OfficialAccounts getOfficialAccounts() {
        return new AboutActivity.OfficialAccounts() {
            @Override
            public String getWechat() {
                return FbAppConfig.getInstance().getAppName();
            }

            @Override
            public String getWeibo() {
                return FbAppConfig.getInstance().getAppName();
            }
        };
    }
}
