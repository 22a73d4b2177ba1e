/*
 * Presents a share dialog over a ShareInfo passed in the fragment's arguments and reports each
 * step to the user. createDialog builds a ShareDialog that reads content from createShareParams,
 * lists getShareChannels, and takes each channel's listener from createShareListener. That
 * listener shows a progress view in the activity while content is prepared, then hides it and
 * dismisses the dialog, or toasts failure, cancel, success or a missing app. Subclasses change
 * only the channel list.
 */
package com.vallenix.android.module.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.common.TinkerManager;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;
import com.vallenix.android.module.share.utils.ShareHelper;
import com.vallenix.android.module.share.utils.ShareUtils;

import unnamed.ShareCallback;
import unnamed.ShareContent;
import unnamed.ShareDialog;
import unnamed.ShareSdkSetup;

@Deprecated
public class ShareFragment extends FbDialogFragment {
    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        // The tag is the "SHARE_TAG" argument when present, otherwise the host activity's class
        // name.
        final String shareTag = getArguments() != null && getArguments().containsKey("SHARE_TAG") ? getArguments().getString("SHARE_TAG") : getActivity().getClass().getName();
        FbActivity fbActivity = getFbActivity();
        ShareDialog shareDialog = new ShareDialog(fbActivity, fbActivity.getDialogManager(),
                new BaseDialog.DialogParams() {
                    @Override
                    public void onDismiss() {
                        // Closing the dialog removes this fragment's class from the activity's
                        // fragment stack.
                        if (fbActivity != null) {
                            fbActivity.getFragmentStack().remove(ShareFragment.this.getClass());
                        }
                    }
                },
                shareTag,
                this::createShareParams,
                getShareChannels()
                ) {
            @Override
            public ShareContent.ShareListener getShareListener(int channelId) {
                return createShareListener(channelId);
            }
        };

        return shareDialog;
    }

    public ShareContent.ShareData createShareParams(int shareChannel) {
        // Requires arguments holding a ShareInfo stored under ShareInfo's class name.
        ShareInfo shareInfo = (ShareInfo) getArguments().getSerializable(ShareInfo.class.getName());
        return ShareHelper.fixedShareInfoProvider(shareInfo, shareChannel);
    }

    public ShareContent.ShareListener createShareListener(int channel) {
        // Looked up once when the listener is created, so the host activity must already contain a
        // view with this id.
        final View progressView = getActivity().findViewById(R.id.share_progress_view);
        return new ShareCallback(ShareSdkSetup.getCallback()) {
            // Falls back to the TinkerManager context when the fragment is detached, so the toasts
            // still have a context.
            public final Context resolveContext() {
                if (getActivity() != null) {
                    return getActivity();
                } else {
                    return TinkerManager.getInstance().getContext();
                }
            }

            @Override
            public void onShareFailed(ShareInfo shareInfo, Throwable throwable) {
                super.onShareFailed(shareInfo, throwable);
                Toast.makeText(resolveContext(), "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onShareCanceled(ShareInfo shareInfo) {
                super.onShareCanceled(shareInfo);
                Toast.makeText(resolveContext(), "分享取消", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onShareResult(ShareInfo shareInfo, Object o) {
                super.onShareResult(shareInfo, o);
            }

            @Override
            public void onAppNotInstalled() {
                super.onAppNotInstalled();
                progressView.setVisibility(View.GONE);
                Toast.makeText(resolveContext(),
                        ShareUtils.getShareChannelName(channel)+"未安装或版本太低",
                        Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onPrepared(ShareInfo shareInfo) {
                super.onPrepared(shareInfo);
                // Hiding and dismissing go through progressView.post so they run on the view's UI
                // thread even if this callback does not.
                progressView.post(new Runnable() {
                    @Override
                    public void run() {
                        hideAndRefresh(progressView);
                    }
                });
            }

            @Override
            public void onShareSucceeded(ShareInfo shareInfo) {
                super.onShareSucceeded(shareInfo);
                Toast.makeText(resolveContext(), "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPrepareStart(int shareType, String unionId) {
                super.onPrepareStart(shareType, unionId);
                // bringToFront keeps the progress view above its siblings while content is
                // prepared.
                progressView.setVisibility(View.VISIBLE);
                progressView.bringToFront();
            }

            @Override
            public void onPrepareFailed(Throwable throwable) {
                super.onPrepareFailed(throwable);
                // Posted like onPrepared so the toast and hide run on the UI thread.
                progressView.post(new Runnable() {
                    @Override
                    public void run() {
                        showShareFailure(progressView);
                    }
                });
            }

            private void showShareFailure(final View progressView) {
                Toast.makeText(resolveContext(), "分享失败", Toast.LENGTH_SHORT)
                        .show();
                progressView.setVisibility(View.GONE);
            }

            private void hideAndRefresh(View progressView) {
                progressView.setVisibility(View.GONE);
                // Dismisses the share dialog once content is ready, which also triggers the
                // onDismiss that pops the fragment stack.
                ShareFragment.this.dismissDialog();

            }
        };
    }

    /**
     * Channel ids in display order; VallenixShareFragment overrides this.
     */
    public int[] getShareChannels() {
        return new int[]{0, 1, 2, 3, 4};
    }

    @Override
    public Dialog onCreateFbDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateFbDialog(savedInstanceState);
        // ButterKnife binds this fragment's annotated views against the dialog rather than a
        // fragment view.
        ButterKnife.bind(this, dialog);
        return dialog;
    }
}
