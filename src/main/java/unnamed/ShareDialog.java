package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.share.R;
import com.vallenix.android.module.share.utils.ShareHelper;

import java.util.function.Function;

/**
 * The share panel: one button a channel (its icon and name), in the given order. A tap shares the
 * channel's data through its target, reporting to getShareListener(channel). The screen gets a
 * hidden progress view (share_progress_view) that the listener may show while the share prepares.
 */
public class ShareDialog extends BaseDialog {
    private final FbActivity activity;
    private final String shareTag;
    private final Function<Integer, ShareContent.ShareData> shareData;
    private final int[] channels;

    public ShareDialog(FbActivity activity, DialogManager dialogManager, DialogParams dialogParams, String shareTag,
            Function<Integer, ShareContent.ShareData> shareData, int[] channels) {
        super(activity, dialogManager, dialogParams);
        this.activity = activity;
        this.shareTag = shareTag;
        this.shareData = shareData;
        this.channels = channels;
        if (activity.findViewById(R.id.share_progress_view) == null) {
            ProgressBar progress = new ProgressBar(activity);
            progress.setId(R.id.share_progress_view);
            progress.setVisibility(android.view.View.GONE);
            activity.addContentView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public ShareDialog(FbActivity activity, DialogManager dialogManager, Function<Integer, ShareContent.ShareData> shareData,
            int[] channels) {
        this(activity, dialogManager, null, activity.getClass().getName(), shareData, channels);
    }

    public String getShareTag() {
        return shareTag;
    }

    /** The listener of a channel's share; the app-wide callback unless a screen gives its own. */
    public ShareContent.ShareListener getShareListener(int channelId) {
        return ShareSdkSetup.getCallback();
    }

    /** Shows the panel; it offers no copy button, whatever showCopyBtn asks. */
    public void show(boolean showCopyBtn) {
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.HORIZONTAL);
        for (int channel : channels) {
            TextView button = new TextView(getContext());
            button.setId(R.id.share_channel);
            button.setTag(channel);
            button.setGravity(Gravity.CENTER);
            button.setText(ShareHelper.channelNames.get(channel));
            Integer icon = ShareHelper.channelIcons.get(channel);
            button.setCompoundDrawablesWithIntrinsicBounds(0, icon != null ? icon : 0, 0, 0);
            button.setOnClickListener(v -> share(channel));
            panel.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        setContentView(panel);
        setupDialog(this);
    }

    private void share(int channel) {
        ShareContent.ShareInfoProvider provider = (ShareContent.ShareInfoProvider) shareData.apply(channel);
        ShareHelper.createSharer(channel, provider).share(activity, getShareListener(channel));
    }
}
