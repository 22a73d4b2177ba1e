/*
 * A popup menu built in code from three text rows. The owner sets the push state and the
 * explanation URL from server data, and taps go back through Callback. Each row dismisses the
 * popup before acting. After release, the push and clear rows do nothing because they null-check
 * the callback.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;

/**
 * The member article list's menu: the update reminder switch (on or off as the server says),
 * clearing the listening record and, when the server gives one, the explanation page.
 */
public class ArticleMenuPopup extends PopupWindow {

    public interface Callback {
        void onOpenPush();

        void onClosePush();

        void onClearRecord();
    }

    private FbActivity activity;
    private Callback callback;
    private final TextView pushView;
    private final TextView explainView;
    /**
     * Picks both the push row's label and which callback it calls; it starts false, matching the
     * row's first label.
     */
    private boolean pushNotice;
    private String explainUrl;

    public ArticleMenuPopup(FbActivity activity, Callback callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(0xFFFFFFFF);
        // The push row is kept so setPushNotice can change its text.
        pushView = addItem(menu, "开启更新提醒", this::onPushClick);
        addItem(menu, "清除收听记录", v -> {
            dismiss();
            if (this.callback != null) {
                this.callback.onClearRecord();
            }
        });
        explainView = addItem(menu, "提醒说明", v -> {
            dismiss();
            Router.getInstance().open(this.activity, explainUrl);
        });
        // Stays hidden until setExplainUrl gets a non-empty URL.
        explainView.setVisibility(View.GONE);
        setContentView(menu);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable lets a tap outside the popup, or the back key,
        // dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private TextView addItem(LinearLayout menu, String text, View.OnClickListener listener) {
        TextView item = new TextView(menu.getContext());
        item.setText(text);
        item.setTextColor(0xFF3C464F);
        item.setGravity(Gravity.CENTER_VERTICAL);
        // Gives 12 dp of vertical padding and 24 dp of horizontal padding.
        int padding = DimenUtils.dp2px(12);
        item.setPadding(padding * 2, padding, padding * 2, padding);
        item.setOnClickListener(listener);
        menu.addView(item);
        return item;
    }

    private void onPushClick(View view) {
        dismiss();
        if (callback == null) {
            return;
        }
        // The popup never changes pushNotice itself, so the label flips only when the owner calls
        // setPushNotice afterwards.
        if (pushNotice) {
            callback.onClosePush();
        } else {
            callback.onOpenPush();
        }
    }

    public boolean isPushNotice() {
        return pushNotice;
    }

    public void setPushNotice(boolean pushNotice) {
        this.pushNotice = pushNotice;
        pushView.setText(pushNotice ? "关闭更新提醒" : "开启更新提醒");
    }

    public void setExplainUrl(String explainUrl) {
        this.explainUrl = explainUrl;
        explainView.setVisibility(TextUtils.isEmpty(explainUrl) ? View.GONE : View.VISIBLE);
    }

    /** Lets go of the screen and its callback once the screen is gone. */
    public void release() {
        activity = null;
        callback = null;
    }
}
