// Stand-in for the social share SDK's share task (WeChat, QQ, Weibo are outside apps that can't be
// had here): a target shares what its provider gives to one outside app, when that app is installed.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.vallenix.android.module.share.ShareInfo;

public class ShareContent {

    /** What a share channel is handed. */
    public interface ShareData {
    }

    /** Gives the info to share when the share starts. */
    public interface ShareInfoProvider extends ShareData {
        ShareInfo getShareInfo() throws Exception;
    }

    /** A share task that a share channel builds its content from (it gives the info). */
    public abstract static class Builder implements ShareInfoProvider {
    }

    /** The steps of a share; each does nothing unless overridden. */
    public interface ShareListener {
        default void onPrepareStart(int shareType, String unionId) {
        }

        default void onPrepared(ShareInfo shareInfo) {
        }

        default void onPrepareFailed(Throwable throwable) {
        }

        default void onAppNotInstalled() {
        }

        default void onShareResult(ShareInfo shareInfo, Object result) {
        }

        default void onShareSuccess(ShareInfo shareInfo, Object data) {
        }

        default void onShareSucceeded(ShareInfo shareInfo) {
        }

        default void onShareFailed(ShareInfo shareInfo, Throwable throwable) {
        }

        default void onShareCanceled(ShareInfo shareInfo) {
        }
    }

    /** The app-wide share callback that the SDK is set up with. */
    public interface Callback extends ShareListener {
        void onShareStart(ShareInfo shareInfo);

        void onShareCancel(ShareInfo shareInfo);

        void onShareComplete(ShareInfo shareInfo);

        void onShareSuccess(ShareInfo shareInfo);

        void onException(Throwable throwable);

        void onCancel();

        void onError(int code, String des);
    }

    private final ShareInfoProvider provider;
    private final int shareType;
    private final String packageName;

    public ShareContent(ShareInfoProvider provider, int shareType, String packageName) {
        this.provider = provider;
        this.shareType = shareType;
        this.packageName = packageName;
    }

    /** Loads the info, then hands its text to the target app, or says the app is missing. */
    public void share(Activity activity, ShareListener listener) {
        listener.onPrepareStart(shareType, null);
        ShareInfo info;
        try {
            info = provider.getShareInfo();
        } catch (Exception e) {
            listener.onPrepareFailed(e);
            return;
        }
        listener.onPrepared(info);
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onAppNotInstalled();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(packageName).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, info.getText());
        activity.startActivity(intent);
        listener.onShareResult(info, intent);
    }
}
