package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * A tip shown for two seconds on top of a list, such as how many new items a refresh brought.
 */
public class TipBar {
    public static final long SHOW_MILLIS = 2000L;

    public final TextView tipView;

    public TipBar(TextView tipView) {
        this.tipView = tipView;
    }

    public void show(String tip) {
        if (StringUtils.isEmpty(tip)) {
            return;
        }
        tipView.setText(tip);
        tipView.setVisibility(View.VISIBLE);
        tipView.removeCallbacks(hide);
        tipView.postDelayed(hide, SHOW_MILLIS);
    }

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            tipView.setVisibility(View.GONE);
        }
    };
}
