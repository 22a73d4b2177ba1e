/*
 * The constructor creates a hidden label, white on translucent black, and adds it centred to the
 * container. showLevel fills in the name and percent and makes the label visible, and hide makes
 * it GONE again; the same label is reused each time.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The level label in the middle of the video that a brightness or volume drag shows. */
public class GestureLevelView {

    public final TextView levelView;
    public final String name;

    public GestureLevelView(ViewGroup container, String name) {
        this.name = name;
        levelView = new TextView(container.getContext());
        levelView.setTextColor(Color.WHITE);
        levelView.setBackgroundColor(0x99000000);
        levelView.setVisibility(View.GONE);
        // Centre gravity through FrameLayout params takes effect only when the container is a
        // FrameLayout.
        container.addView(levelView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showLevel(int percent) {
        // For example, the name "Volume" with 40 shows "Volume 40%".
        levelView.setText(name + " " + percent + "%");
        levelView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        levelView.setVisibility(View.GONE);
    }
}
