package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.vallenix.android.business.common.RemoteConfig;
import com.vallenix.android.business.upgrade.hotfix.TinkerManager;

/**
 * Remembers the address of the hot-fix patch that was applied, and rolls it back once the remote
 * config no longer offers it.
 */
public final class PatchStorage {

    private static final String KEY_PATCH_URL = "tinker.patch.url";

    public static void savePatchUrl(String url) {
        SPUtils.getInstance().put(KEY_PATCH_URL, url == null ? "" : url);
    }

    /** The address of the applied patch; empty when none is applied. */
    public static String getPatchVersion() {
        return SPUtils.getInstance().getString(KEY_PATCH_URL, "");
    }

    public static void checkPatch(Context context) {
        String applied = getPatchVersion();
        if (StringUtils.isEmpty(applied)) {
            return;
        }
        RemoteConfig.TinkerPatchConfig config = TinkerManager.getSharedInstance().getPatchConfig();
        if (config == null || config.getEnable() == 0 || !applied.equals(config.getPatchUrl())) {
            TinkerManager.getSharedInstance().onPatchRollback(context, false);
        }
    }
}
