// Stand-in for the QQ share SDK's entry (the QQ app and its SDK can't be had here): QQ counts as
// installed when its package is on the device, and a share started here never comes back from QQ,
// so it answers cancel.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.vallenix.android.module.share.ShareInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QqApi {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    public static boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void share(Context context, ShareInfo info, IUiListener listener) {
        if (!isInstalled(context)) {
            listener.onError(new UiError(-1, "QQ未安装", null));
            return;
        }
        listener.onCancel();
    }
}
