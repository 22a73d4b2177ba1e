package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.databinding.VideoLoadingViewBinding;

/**
 * The loading mark over a video while it waits for data: a spinner in the middle of the given
 * container, shown until dismissed. A cancelable one goes on a tap.
 */
public class LoadingDialog {

    public final ViewGroup container;
    public final VideoLoadingViewBinding binding;

    public LoadingDialog(Activity activity, DialogManager dialogManager, Object extra, ViewGroup container,
            boolean cancelable) {
        this.container = container;
        binding = VideoLoadingViewBinding.bind(LayoutInflater.from(activity)
                .inflate(R.layout.video_loading_view, container, false));
        binding.videoCenterLoading.addView(new ProgressBar(activity));
        if (cancelable) {
            binding.getRoot().setOnClickListener(v -> dismiss());
        }
    }

    public void show() {
        if (binding.getRoot().getParent() == null) {
            container.addView(binding.getRoot());
        }
    }

    public void dismiss() {
        container.removeView(binding.getRoot());
    }

    public boolean isShowing() {
        return binding.getRoot().getParent() != null;
    }
}
