package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/** The one-time tip on the control bar's orientation button; its dismissal runs the next step. */
public class ControlBarGuide {

    public static final String KEY = "guide.control_bar";

    public static boolean shouldShow() {
        return !PrefStore.get("video", KEY, Boolean.FALSE);
    }

    public final Activity activity;
    public final View anchor;
    public final Runnable onDismiss;

    public ControlBarGuide(Activity activity, View anchor, Runnable onDismiss) {
        this.activity = activity;
        this.anchor = anchor;
        this.onDismiss = onDismiss;
    }

    public void show() {
        PrefStore.put("video", KEY, true);
        if (anchor == null || activity.isFinishing()) {
            onDismiss.run();
            return;
        }
        TextView tip = new TextView(activity);
        tip.setText("点击这里切换横竖屏");
        tip.setBackgroundColor(0xEEFFFFFF);
        PopupWindow popup = new PopupWindow(tip, View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED, true);
        popup.setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOnDismissListener(onDismiss::run);
        tip.setOnClickListener(v -> popup.dismiss());
        popup.showAsDropDown(anchor);
    }
}
