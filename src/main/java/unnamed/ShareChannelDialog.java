package unnamed;

import android.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.common.activity.FbActivity;

import java.util.function.Function;

/**
 * The share panel: the given channels (0 WeChat, 1 Moments, 2 QQ, 3 QQ zone, 4 Weibo, 6 the WeChat
 * mini program); a tapped one builds its share task and hands it to that app.
 */
public class ShareChannelDialog {
    private static final String[] NAMES = {"微信", "朋友圈", "QQ", "QQ空间", "微博", "复制链接", "小程序"};
    private static final String[] PACKAGES = {"com.tencent.mm", "com.tencent.mm", "com.tencent.mobileqq",
            "com.tencent.mobileqq", "com.sina.weibo", "", "com.tencent.mm"};

    private final FbActivity activity;
    private final DialogManager dialogManager;
    private final Function<Integer, ShareContent.Builder> taskFactory;
    private final int[] channels;

    public ShareChannelDialog(FbActivity activity, DialogManager dialogManager,
                              Function<Integer, ShareContent.Builder> taskFactory, int[] channels) {
        this.activity = activity;
        this.dialogManager = dialogManager;
        this.taskFactory = taskFactory;
        this.channels = channels;
    }

    /** The content that a channel shares (a plain share to the channel's app unless overridden). */
    public ShareContent createShareContent(int channel, ShareContent.Builder builder) {
        return new ShareContent(builder, channel, PACKAGES[channel]);
    }

    public void show(boolean cancelable) {
        String[] items = new String[channels.length];
        for (int i = 0; i < channels.length; i++) {
            items[i] = NAMES[channels[i]];
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setCancelable(cancelable)
                .setItems(items, (dialog, which) -> share(channels[which]))
                .show();
    }

    private void share(int channel) {
        createShareContent(channel, taskFactory.apply(channel)).share(activity, new ShareContent.ShareListener() {
            @Override
            public void onPrepareFailed(Throwable throwable) {
                ToastUtils.showShort("分享失败");
            }

            @Override
            public void onAppNotInstalled() {
                ToastUtils.showShort("未安装" + NAMES[channel]);
            }
        });
    }
}
