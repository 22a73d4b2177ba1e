package unnamed;

import android.view.ViewGroup;

import com.vallenix.android.module.video.play.common.volume.VolumePresenter;

/** Shows and sets the media volume while the right half of the video is dragged vertically. */
public class VolumeGestureView extends GestureLevelView implements VolumeCallback {

    public VolumePresenter presenter;
    public int startVolume = -1;

    public VolumeGestureView(ViewGroup container) {
        super(container, "音量");
    }

    public void setPresenter(VolumePresenter presenter) {
        this.presenter = presenter;
    }

    /** A full-height drag upwards moves from the start volume by the whole volume range. */
    public void onScroll(float yRatio) {
        if (presenter == null) {
            return;
        }
        if (startVolume < 0) {
            startVolume = presenter.getCurrentVolume();
        }
        int max = presenter.getMaxVolume();
        int volume = Math.max(0, Math.min(max, Math.round(startVolume + max * yRatio)));
        presenter.setVolume(volume, 0);
    }

    @Override
    public void onVolumeChanged(int minVolume, int maxVolume, int currentVolume) {
        if (startVolume >= 0 && maxVolume > 0) {
            showLevel(currentVolume * 100 / maxVolume);
        }
    }

    @Override
    public void hide() {
        startVolume = -1;
        super.hide();
    }
}
