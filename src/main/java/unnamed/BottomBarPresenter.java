package unnamed;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vallenix.android.module.video.databinding.VideoLiveBottomBarBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The live room's bottom bar: the class time, the keynote page and the buttons the room adds,
 * each shown in the orientations its item allows.
 */
public class BottomBarPresenter implements OrientationAware {

    public final ViewGroup container;
    public final VideoLiveBottomBarBinding binding;
    public final List<FunctionViewItem> items = new ArrayList<>();
    public int orientation = Configuration.ORIENTATION_LANDSCAPE;

    public BottomBarPresenter(@NonNull ViewGroup container) {
        this.container = container;
        binding = VideoLiveBottomBarBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
    }

    public void addItem(FunctionViewItem item) {
        FunctionBar.add(binding.funcContainer, items, item, orientation);
    }

    /** The button added with the index, or null. */
    public View getView(int index) {
        for (FunctionViewItem item : items) {
            if (item.getIndex() == index) {
                return item.getFuncView();
            }
        }
        return null;
    }

    /** The page shown (0-based) of the keynote's pages. */
    public void updatePageProgress(int pageIndex, int total) {
        binding.keynotePageCurrentIndex.setText(String.valueOf(pageIndex + 1));
        binding.keynotePageTotalNumber.setText(String.format(Locale.US, "/%d", total));
    }

    /** The time since the class started (at startTimeMs), or "未开始" before it. */
    public void updateStartTime(boolean playing, long startTimeMs) {
        binding.liveState.setSelected(playing);
        if (!playing) {
            binding.bottomBarTime.setText("未开始");
            return;
        }
        long seconds = Math.max(0, System.currentTimeMillis() - startTimeMs) / 1000;
        binding.bottomBarTime.setText(String.format(Locale.US, "%02d:%02d:%02d",
                seconds / 3600, seconds / 60 % 60, seconds % 60));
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
