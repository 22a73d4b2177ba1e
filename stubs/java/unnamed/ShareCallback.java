// Stand-in for the share SDK's listener adapter: every step goes on to the wrapped listener.
package unnamed;

import com.vallenix.android.module.share.ShareInfo;

public class ShareCallback implements ShareContent.ShareListener {
    private final ShareContent.ShareListener delegate;

    public ShareCallback(ShareContent.ShareListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onPrepareStart(int shareType, String unionId) {
        delegate.onPrepareStart(shareType, unionId);
    }

    @Override
    public void onPrepared(ShareInfo shareInfo) {
        delegate.onPrepared(shareInfo);
    }

    @Override
    public void onPrepareFailed(Throwable throwable) {
        delegate.onPrepareFailed(throwable);
    }

    @Override
    public void onAppNotInstalled() {
        delegate.onAppNotInstalled();
    }

    @Override
    public void onShareResult(ShareInfo shareInfo, Object result) {
        delegate.onShareResult(shareInfo, result);
    }

    @Override
    public void onShareSuccess(ShareInfo shareInfo, Object data) {
        delegate.onShareSuccess(shareInfo, data);
    }

    @Override
    public void onShareSucceeded(ShareInfo shareInfo) {
        delegate.onShareSucceeded(shareInfo);
    }

    @Override
    public void onShareFailed(ShareInfo shareInfo, Throwable throwable) {
        delegate.onShareFailed(shareInfo, throwable);
    }

    @Override
    public void onShareCanceled(ShareInfo shareInfo) {
        delegate.onShareCanceled(shareInfo);
    }
}
