package unnamed;

import android.view.ViewGroup;

import com.vallenix.android.module.video.play.common.brightness.BrightnessPresenter;

/** Shows and sets the screen brightness while the left half of the video is dragged vertically. */
public class BrightnessGestureView extends GestureLevelView {

    public BrightnessPresenter presenter;
    public int startBrightness = -1;

    public BrightnessGestureView(ViewGroup container) {
        super(container, "亮度");
    }

    public void setPresenter(BrightnessPresenter presenter) {
        this.presenter = presenter;
    }

    /** A full-height drag upwards moves from the start value to the brightest, 255. */
    public void onScroll(float yRatio) {
        if (presenter == null) {
            return;
        }
        if (startBrightness < 0) {
            startBrightness = presenter.getBrightness();
        }
        int brightness = Math.max(0, Math.min(255, (int) (startBrightness + 255 * yRatio)));
        presenter.setBrightness(brightness, false, false);
        showLevel(brightness * 100 / 255);
    }

    @Override
    public void hide() {
        startBrightness = -1;
        super.hide();
    }
}
