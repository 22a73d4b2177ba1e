/*
 * Drives the middle control bar of a video player inside a given container. The bar's views come
 * from a binding inflated into that container. The setters show or hide the lock, next and mark
 * buttons and attach click handlers, and the enabled flags they record are reused when the
 * orientation or lock state changes. The static click handlers call the matching ControlListener
 * method when a listener is set, then report the click to the analytics tracker.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.databinding.VideoMiddleBarBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class VideoMiddleBar implements OrientationAware {
    public interface ControlListener {
        void onReplay();

        void onForward();

        void onNextVideo();

        void onLockToggle();
    }

    public VideoMiddleBarBinding binding;

    public final ViewGroup container;

    /**
     * Records the last value passed to setLocked.
     */
    public boolean locked;

    /**
     * Each flag keeps the enabled argument of its setter, so setLocked and onOrientationChanged
     * can restore the right visibility.
     */
    public boolean lockEnabled = false;
    public boolean nextEnabled = false;
    public boolean moreEnabled = false;

    public VideoMiddleBar(@NonNull ViewGroup container) {
        this.container = container;
        initBinding();
    }

    public void initBinding() {
        // Clearing the container first stops a repeat call from stacking a second bar; because the
        // binding is new, listeners set on the old views must be set again.
        container.removeAllViews();
        binding = VideoMiddleBarBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
    }

    public void show() {
        container.setVisibility(View.VISIBLE);
    }

    public void hide() {
        container.setVisibility(View.GONE);
    }

    public void setLockListener(boolean enabled, View.OnClickListener listener) {
        this.lockEnabled = enabled;
        binding.lockScreen.setVisibility(enabled ? View.VISIBLE : View.GONE);
        binding.lockScreen.setOnClickListener(listener);
    }

    public void setNextListener(boolean enabled, View.OnClickListener listener) {
        this.nextEnabled = enabled;
        binding.rightArrow.setVisibility(enabled ? View.VISIBLE : View.GONE);
        binding.rightArrow.setOnClickListener(listener);
    }

    public void setMoreListener(boolean enabled, ControlListener listener) {
        this.moreEnabled = enabled;
        binding.mark.setVisibility(enabled ? View.VISIBLE : View.GONE);
        // Click wiring goes by view, not by name: mark toggles the lock, question goes to the next
        // video, key to replay and custom to forward.
        binding.mark.setOnClickListener(v -> onLockClick(listener, v));
        binding.question.setOnClickListener(v -> onNextVideoClick(listener, v));
        binding.key.setOnClickListener(v -> onReplayClick(listener, v));
        binding.custom.setOnClickListener(v -> onForwardClick(listener, v));
    }

  @SensorsDataInstrumented
  public static void onForwardClick(VideoMiddleBar.ControlListener listener, View v) {
    if (listener != null) listener.onForward();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @SensorsDataInstrumented
  public static void onReplayClick(VideoMiddleBar.ControlListener listener, View v) {
    if (listener != null) listener.onReplay();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @SensorsDataInstrumented
  public static void onNextVideoClick(VideoMiddleBar.ControlListener listener, View v) {
    if (listener != null) listener.onNextVideo();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @SensorsDataInstrumented
  public static void onLockClick(VideoMiddleBar.ControlListener listener, View v) {
    if (listener != null) listener.onLockToggle();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

    public boolean isCenterBarShown() {
        return binding.addMarkGroup.getVisibility() == View.VISIBLE;
    }

    public final void showCenterBar() {
        binding.addMarkGroup.setVisibility(View.VISIBLE);
    }

    public void hideCenterBar() {
        binding.addMarkGroup.setVisibility(View.GONE);
    }

    public void toggleCenterBar() {
        if (isCenterBarShown()) {
            hideCenterBar();
        } else {
            showCenterBar();
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        boolean landscape = ScreenUtils.isLandscape(orientation);
        // The lock button shows only in landscape, and only when lock was enabled; for example,
        // portrait hides it even when lockEnabled is true.
        binding.lockScreen.setVisibility((landscape && lockEnabled) ? View.VISIBLE : View.GONE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.rightArrow.getLayoutParams();
        // The next arrow and the mark are both 40 dp wide in landscape and 35 dp in portrait;
        // their layout params are changed in place.
        layoutParams.width = DimenUtils.dpToPx(landscape ? 40 : 35);
        layoutParams = (ConstraintLayout.LayoutParams) binding.mark.getLayoutParams();
        layoutParams.width = DimenUtils.dpToPx(!landscape ? 35 : 40);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        binding.lockScreen.setImageResource(locked ? R.drawable.video_center_bar_lock_screen : R.drawable.video_center_bar_unlock_screen);
        // Locking hides the arrow and the mark; unlocking shows each only if its setter enabled
        // it, so with nextEnabled true and moreEnabled false the arrow returns but the mark stays
        // gone.
        binding.rightArrow.setVisibility((locked || !nextEnabled) ? View.GONE : View.VISIBLE);
        binding.mark.setVisibility((locked || !moreEnabled) ? View.GONE : View.VISIBLE);
    }
}
