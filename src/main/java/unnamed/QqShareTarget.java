/*
 * QQ share target that is available only when the QQ client is installed. Sharing passes the info
 * to QqApi with a listener that maps QQ's cancel, complete and error outcomes onto the given
 * callback, handing back the same share info each time.
 */
package unnamed;

import com.vallenix.android.common.AppRuntime;
import com.vallenix.android.module.share.ShareInfo;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.UiError;

public class QqShareTarget extends ShareContent {
    public QqShareTarget(ShareContent.Params params) {
        super(params);
    }

    @Override
    public boolean isAvailable() {
        return QqApi.isInstalled(AppRuntime.getInstance().getContext());
    }

    @Override
    public void share(ShareInfo info, final Callback callback) {
        QqApi.share(
                AppRuntime.getInstance().getContext(),
                info,
                new DefaultUiListener() {
                    @Override
                    public void onCancel() {
                        callback.onCancel(info);
                    }

                    @Override
                    public void onComplete(Object response) {
                        callback.onComplete(info);
                    }

                    @Override
                    public void onError(UiError error) {
                        // Only QQ's error message is carried into the Throwable.
                        callback.onError(info, new Throwable(error.errorMessage));
                    }
                });
    }
}
