/*
 * Shows an upgrade dialog built from a view binding. The version label and change log come from
 * the VersionInfo, one button opens its URL through UpgradeHelper, and the close button dismisses
 * the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.vallenix.android.business.upgrade.UpgradeHelper;
import com.vallenix.android.business.upgrade.VersionInfo;
import com.vallenix.android.business.upgrade.databinding.UpgradeDefaultDialogBinding;

/**
 * The upgrade dialog: the newer version and its description; 立即升级 opens the version's download,
 * the close icon dismisses it.
 */
public class UpgradeDialogHelper {

    public void show(Context context, VersionInfo versionInfo) {
        Dialog dialog = new Dialog(context);
        UpgradeDefaultDialogBinding binding = UpgradeDefaultDialogBinding.inflate(LayoutInflater.from(context));
        // The label is "v" followed by getCurrentVersion, so "2.3.1" is shown as "v2.3.1".
        binding.appVersionText.setText(String.format("v%s", versionInfo.getCurrentVersion()));
        binding.descText.setText(versionInfo.getChangeLog());
        binding.upgradeButton.setOnClickListener(v -> UpgradeHelper.openUpgradeUrl(context, versionInfo.getUrl()));
        binding.closeButton.setOnClickListener(v -> dialog.dismiss());
        // Each show call inflates a fresh binding and Dialog, so nothing carries over between
        // calls.
        dialog.setContentView(binding.getRoot());
        dialog.show();
    }
}
