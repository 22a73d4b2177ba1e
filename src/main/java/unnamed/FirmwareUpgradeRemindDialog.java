package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.vallenix.android.business.common.RemoteConfig;

/**
 * Tells the user that the pen's firmware is older than the least version the app wants, with the
 * upgrade's description, and offers the upgrade screen.
 */
public class FirmwareUpgradeRemindDialog {
    private final AlertDialog.Builder builder;

    public FirmwareUpgradeRemindDialog(Context context) {
        builder = new AlertDialog.Builder(context)
                .setTitle("智慧笔固件升级")
                .setNegativeButton("稍后", null)
                .setPositiveButton("升级", (d, which) -> Router.getInstance().path(context, "/smartpen/upgrade"));
    }

    public static void checkSmartpenConfig(FirmwareUpgradeRemindDialog dialog, RemoteConfig.SmartpenConfig config) {
        dialog.builder.setMessage(config.getUpgradeDesc()).show();
    }
}
