// Stand-in for the social share SDK's share task (WeChat, QQ, Weibo are outside apps that can't be
// had here): a target shares what its provider gives to one outside app, when that app is installed.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.vallenix.android.common.AppRuntime;
import com.vallenix.android.module.share.ShareInfo;

public class ShareContent {

    /** What a share channel is handed. */
    public interface ShareData {
    }

    /** What a target is built from: the info to share, given when the share starts. */
    public interface Params {
        ShareInfo getShareInfo() throws Exception;
    }

    /** Gives the info to share when the share starts. */
    public interface ShareInfoProvider extends ShareData, Params {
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

        /** How a target's share ended, with the info it shared. */
        default void onCancel(ShareInfo shareInfo) {
            onShareCancel(shareInfo);
        }

        default void onComplete(ShareInfo shareInfo) {
            onShareComplete(shareInfo);
        }

        default void onError(ShareInfo shareInfo, Throwable throwable) {
            onShareFailed(shareInfo, throwable);
        }
    }

    /** A share's listener as the Callback that a target reports to. */
    private static class ListenerCallback extends ShareCallback implements Callback {
        ListenerCallback(ShareListener listener) {
            super(listener);
        }

        @Override
        public void onShareStart(ShareInfo shareInfo) {
        }

        @Override
        public void onShareCancel(ShareInfo shareInfo) {
            onShareCanceled(shareInfo);
        }

        @Override
        public void onShareComplete(ShareInfo shareInfo) {
            onShareSucceeded(shareInfo);
        }

        @Override
        public void onShareSuccess(ShareInfo shareInfo) {
            onShareSucceeded(shareInfo);
        }

        @Override
        public void onException(Throwable throwable) {
            onShareFailed(null, throwable);
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(int code, String des) {
            onShareFailed(null, new Throwable(des));
        }
    }

    private final Params provider;
    private final int shareType;
    private final String packageName;
    private Activity activity;

    public ShareContent(ShareInfoProvider provider, int shareType, String packageName) {
        this.provider = provider;
        this.shareType = shareType;
        this.packageName = packageName;
    }

    /** A target that says itself whether its app is there and how it shares. */
    public ShareContent(Params params) {
        this.provider = params;
        this.shareType = -1;
        this.packageName = null;
    }

    /** Whether the target app is installed. */
    public boolean isAvailable() {
        try {
            AppRuntime.getInstance().getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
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
        if (!isAvailable()) {
            listener.onAppNotInstalled();
            return;
        }
        this.activity = activity;
        share(info, new ListenerCallback(listener));
    }

    /** Hands the info's text to the target app. */
    public void share(ShareInfo info, Callback callback) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(packageName).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, info.getText());
        activity.startActivity(intent);
        callback.onShareResult(info, intent);
    }
}
