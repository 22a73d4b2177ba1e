/*
 * Builds its layout in code during onCreate, as a vertical white panel. The title row comes first.
 * Chat, phone and WeChat rows follow in that fixed order, one for each non-null listener. Every
 * row comes from row(): rows with a listener are blue and clickable, and the others are grey.
 */
package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.common.activity.FbActivity;

/**
 * The customer-service chooser of a sales page: its title, then one row a channel that is offered
 * (online chat, phone, WeChat instructor); a null listener leaves its channel out. A tap closes the
 * chooser and goes on to the channel.
 */
public class PurchaseGuideDialog extends BaseDialog {
    private final String title;
    private final View.OnClickListener onlineChatClick;
    private final View.OnClickListener phoneClick;
    private final View.OnClickListener wechatClick;

    public PurchaseGuideDialog(FbActivity activity, DialogManager dialogManager, String title,
            View.OnClickListener onlineChatClick, View.OnClickListener phoneClick, View.OnClickListener wechatClick) {
        super(activity, dialogManager, null);
        this.title = title;
        this.onlineChatClick = onlineChatClick;
        this.phoneClick = phoneClick;
        this.wechatClick = wechatClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xFFFFFFFF);
        // The title passes a null listener, so it is grey and takes no taps. With all three
        // listeners null, the dialog shows only the title.
        panel.addView(row(title, null));
        if (onlineChatClick != null) {
            panel.addView(row("在线咨询", onlineChatClick));
        }
        if (phoneClick != null) {
            panel.addView(row("电话咨询", phoneClick));
        }
        if (wechatClick != null) {
            panel.addView(row("优惠领取", wechatClick));
        }
        // The panel spans the window's width, and its height wraps its rows.
        setContentView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView row(String text, View.OnClickListener click) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(14);
        // The same padding goes on all four sides of every row.
        row.setPadding(padding, padding, padding, padding);
        if (click != null) {
            row.setTextColor(0xFF3C7CFC);
            // dismiss runs before the listener, so the chooser is closing whatever the listener
            // then does.
            row.setOnClickListener(v -> {
                dismiss();
                click.onClick(v);
            });
        } else {
            row.setTextColor(0xFF8A9095);
        }
        return row;
    }
}
