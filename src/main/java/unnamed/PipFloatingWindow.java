/*
 * Moves the given video view into a full-size FrameLayout. show() adds that frame to the
 * activity's decor view, and dismiss() takes both off again. The showing flag records which of the
 * two ran last.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vallenix.android.app.ui.dialog.DialogManager;

/**
 * Holds the video container while the page is in picture-in-picture: the window's content shows
 * only the video, with the progress shown on it.
 */
public class PipFloatingWindow {

    public final Activity activity;
    public final View videoView;
    public final FrameLayout frame;
    public final boolean showProgress;
    public boolean showing;
    public int position;
    public int duration;

    public PipFloatingWindow(Activity activity, DialogManager dialogManager, Object extra, View videoView,
            boolean showProgress) {
        this.activity = activity;
        this.videoView = videoView;
        this.showProgress = showProgress;
        frame = new FrameLayout(activity);
    }

    public void show() {
        // The video view must have no parent here; Android's addView throws IllegalStateException
        // if it is still attached elsewhere.
        frame.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(frame);
        showing = true;
    }

    public void dismiss() {
        frame.removeView(videoView);
        // The null check lets dismiss run when show was never called, or a second time, without a
        // null dereference.
        ViewGroup parent = (ViewGroup) frame.getParent();
        if (parent != null) {
            parent.removeView(frame);
        }
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Only stores the values; no view is redrawn by this call.
     */
    public void updateProgress(int position, int duration) {
        this.position = position;
        this.duration = duration;
    }
}
