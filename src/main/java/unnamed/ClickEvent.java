package unnamed;

import android.view.View;

/** A tap on a view. */
public class ClickEvent {
    public final View view;

    public ClickEvent(View view) {
        this.view = view;
    }
}
