/*
 * Inflates the menu into the container at construction, hides it, and routes its taps and seek bar
 * drags to the Listener. show makes the menu visible and reports onPipShown; a tap on the
 * background dismisses it. The host pushes the current levels in through setVolumeInfo and
 * setBrightnessInfo.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.vallenix.android.module.video.databinding.VideoMoreMenuViewBinding;

/** The "more" side menu of the video page: brightness and volume bars, picture-in-picture, report. */
public class MoreMenuPresenter implements OrientationAware {

    public interface Listener {
        void onBrightnessChanged(int bright);

        void onVolumeChanged(int volume);

        void onPipClick();

        void onPipShown();

        void onComplainClick();

        void onOptionChanged(String option, boolean checked);

        String getExtraOption();
    }

    public final ViewGroup container;
    public final Listener listener;
    public final VideoMoreMenuViewBinding binding;

    public MoreMenuPresenter(ViewGroup container, Listener listener) {
        this.container = container;
        this.listener = listener;
        // Passing true attaches the menu to the container at once. The container itself stays
        // hidden until show is called.
        binding = VideoMoreMenuViewBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
        container.setVisibility(View.GONE);
        binding.backgroundContainer.setOnClickListener(v -> dismiss());
        binding.pipSwitchIcon.setOnClickListener(v -> listener.onPipClick());
        binding.pipSwitchText.setOnClickListener(v -> listener.onPipClick());
        binding.complainIcon.setOnClickListener(v -> listener.onComplainClick());
        binding.complainText.setOnClickListener(v -> listener.onComplainClick());
        binding.brightnessSeekBar.setOnSeekBarChangeListener(new Changes(true));
        binding.volumeSeekBar.setOnSeekBarChangeListener(new Changes(false));
    }

    /**
     * One listener class serves both seek bars; the brightness flag chooses which callback
     * receives the progress.
     */
    private class Changes implements SeekBar.OnSeekBarChangeListener {
        final boolean brightness;

        Changes(boolean brightness) {
            this.brightness = brightness;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress set by code, as in setVolumeInfo and setBrightnessInfo, is not echoed back
            // to the listener; only drags by the user are reported.
            if (!fromUser) {
                return;
            }
            if (brightness) {
                listener.onBrightnessChanged(progress);
            } else {
                listener.onVolumeChanged(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * The max is set before the progress because a SeekBar clamps progress to its current max.
     * Example: with max 15, min 1 and current 0, the bar starts at 1. The min only raises the
     * starting point; the bar can still be dragged down to 0.
     */
    public void setVolumeInfo(int current, int max, int min) {
        binding.volumeSeekBar.setMax(max);
        binding.volumeSeekBar.setProgress(Math.max(current, min));
    }

    public void setBrightnessInfo(int current, int max) {
        binding.brightnessSeekBar.setMax(max);
        binding.brightnessSeekBar.setProgress(current);
    }

    public void show() {
        container.setVisibility(View.VISIBLE);
        // Every show also tells the listener that the picture-in-picture entry was shown.
        listener.onPipShown();
    }

    public void dismiss() {
        container.setVisibility(View.GONE);
    }
}
