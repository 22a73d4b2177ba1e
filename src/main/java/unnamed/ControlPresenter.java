package unnamed;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.vallenix.android.module.video.databinding.VideoReplayBottomBarBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The replay room's bottom bar: play and pause, the seek bar with the class's key points, the
 * played and total time, the keynote page with its prior and next buttons, and the buttons the room
 * adds.
 */
public class ControlPresenter implements OrientationAware {

    public interface Listener {
        void onPlayPauseClick();

        /** The user let go of the seek bar at the position (seconds). */
        void onSeekTo(int position);

        void onPriorPageClick();

        void onNextPageClick();

        /** The seek bar is dragged to pos, from distance where the drag started. */
        void onSeeking(int pos, int distance);

        void onSeekStart(int distance);
    }

    public final ViewGroup container;
    public final Listener listener;
    public final VideoReplayBottomBarBinding binding;
    public final List<FunctionViewItem> items = new ArrayList<>();
    public List<Integer> keyPoints = new ArrayList<>();
    public int orientation = Configuration.ORIENTATION_LANDSCAPE;
    public int seekStart;

    public ControlPresenter(@NonNull ViewGroup container, @NonNull Listener listener) {
        this.container = container;
        this.listener = listener;
        binding = VideoReplayBottomBarBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
        binding.playButton.setOnClickListener(v -> listener.onPlayPauseClick());
        binding.prevPageButton.setOnClickListener(v -> listener.onPriorPageClick());
        binding.nextPageButton.setOnClickListener(v -> listener.onNextPageClick());
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    updateTime(progress, seekBar.getMax());
                    listener.onSeeking(seekStart, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekStart = seekBar.getProgress();
                listener.onSeekStart(seekStart);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onSeekTo(seekBar.getProgress());
            }
        });
    }

    public void addFunctionView(FunctionViewItem item) {
        FunctionBar.add(binding.funcContainer, items, item, orientation);
    }

    /** The button added with the index, or null. */
    public View getFunctionView(int index) {
        for (FunctionViewItem item : items) {
            if (item.getIndex() == index) {
                return item.getFuncView();
            }
        }
        return null;
    }

    /** Where on the screen the seek bar's thumb stands (x, y). */
    public int[] getProgressAnchor() {
        int[] location = new int[2];
        binding.seekBar.getLocationOnScreen(location);
        int width = binding.seekBar.getWidth() - binding.seekBar.getPaddingLeft() - binding.seekBar.getPaddingRight();
        if (binding.seekBar.getMax() > 0) {
            location[0] += binding.seekBar.getPaddingLeft() + width * binding.seekBar.getProgress() / binding.seekBar.getMax();
        }
        return location;
    }

    public void setPlaying(boolean playing) {
        VideoViewHelper.setImageVisible(binding.playButton, playing);
    }

    public void setProgress(int position, int duration) {
        binding.seekBar.setMax(duration);
        binding.seekBar.setProgress(position);
        updateTime(position, duration);
    }

    public void updateTime(int position, int duration) {
        binding.leftProgressText.setText(ControlBarPresenter.format(position));
        binding.rightProgressText.setText(ControlBarPresenter.format(duration));
    }

    /** The keynote page (0-based) of its pages; the page row shows only with pages. */
    public void setPageProgress(int page, int total) {
        binding.keynoteGroup.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
        binding.currentPageIndexText.setText(String.valueOf(page + 1));
        binding.totalPageNumberText.setText("/" + total);
    }

    public void setPageEnabled(boolean priorEnabled, boolean nextEnabled) {
        binding.nextPageButton.setEnabled(nextEnabled);
        binding.prevPageButton.setEnabled(priorEnabled);
    }

    /** The class's key points (seconds) on the seek bar. */
    public void setKeyPoints(List<Integer> keyPoints) {
        this.keyPoints = keyPoints != null ? keyPoints : new ArrayList<>();
    }

    public int getProgress() {
        return binding.seekBar.getProgress();
    }

    public int getDuration() {
        return binding.seekBar.getMax();
    }

    public void show() {
        container.setVisibility(View.VISIBLE);
    }

    public void hide() {
        container.setVisibility(View.GONE);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        this.orientation = orientation;
        FunctionBar.apply(items, orientation);
    }
}
