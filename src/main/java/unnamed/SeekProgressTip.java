package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The tip over the video that shows the seek target and the duration while dragging. */
public class SeekProgressTip implements OrientationAware {

    public final TextView tipView;

    public SeekProgressTip(ViewGroup videoContainer, ViewGroup contentContainer) {
        tipView = new TextView(videoContainer.getContext());
        tipView.setTextColor(Color.WHITE);
        tipView.setBackgroundColor(0x99000000);
        tipView.setGravity(Gravity.CENTER);
        tipView.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        videoContainer.addView(tipView, params);
    }

    /** current is the duration the target is set against, in seconds. */
    public void show(long current, long target, boolean forward) {
        tipView.setText((forward ? ">> " : "<< ") + ControlBarPresenter.format((int) target) + "/"
                + ControlBarPresenter.format((int) current));
        tipView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        tipView.setVisibility(View.GONE);
    }
}
