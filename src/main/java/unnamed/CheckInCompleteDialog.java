package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.vallenix.android.app.ui.dialog.BaseDialog;

/**
 * Tells the user that the post, forward or share just sent completed the day's check-in task
 * (type: 3 a post, 5 a forward); the screen goes on once it is dismissed.
 */
public class CheckInCompleteDialog extends BaseDialog {
    public final int type;

    public CheckInCompleteDialog(Activity activity, int type) {
        super(activity, null, null);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(getContext());
        message.setGravity(Gravity.CENTER);
        message.setPadding(48, 48, 48, 48);
        message.setText("打卡任务已完成");
        setContentView(message);
        setCanceledOnTouchOutside(true);
    }
}
