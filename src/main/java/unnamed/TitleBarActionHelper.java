package unnamed;

import android.view.View;

/**
 * Hidden actions behind repeated taps on a title: the n-th tap hands the listener action id n.
 */
public class TitleBarActionHelper {

    public interface Listener {
        void onAction(View view, int actionId);
    }

    private final Listener listener;
    private int taps;

    public TitleBarActionHelper(Listener listener) {
        this.listener = listener;
    }

    public void perform(View view) {
        listener.onAction(view, ++taps);
    }
}
