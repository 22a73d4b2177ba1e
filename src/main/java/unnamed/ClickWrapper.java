package unnamed;

import android.view.View;

/** Wraps the click listeners that a screen installs, so it can add a common step to each. */
public class ClickWrapper {
    public View.OnClickListener wrap(View.OnClickListener listener) {
        return listener;
    }
}
