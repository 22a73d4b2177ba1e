package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.module.video.databinding.VideoOfflineGuideGestrueBinding;

/**
 * The replay room's one-time guide over the screen: the gestures (brightness, volume, progress,
 * play) and the bottom-bar buttons it points at. "Next" closes it for good and runs what waited on it.
 */
public class GuideOverlay {

    public static final String KEY = "guide.replay_gesture";

    public static boolean shouldShow() {
        return !PrefStore.get("video", KEY, Boolean.FALSE);
    }

    public final Activity activity;
    public final View anchor;
    public final View[] buttons;
    public final Runnable onDismiss;
    public VideoOfflineGuideGestrueBinding binding;

    public GuideOverlay(Activity activity, View anchor, View videoButton, View orientationButton,
                        View fullscreenButton, Runnable onDismiss) {
        this.activity = activity;
        this.anchor = anchor;
        this.buttons = new View[]{videoButton, orientationButton, fullscreenButton};
        this.onDismiss = onDismiss;
    }

    public void show() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        binding = VideoOfflineGuideGestrueBinding.inflate(LayoutInflater.from(activity), content, false);
        content.addView(binding.getRoot());
        binding.guideNext.setOnClickListener(v -> dismiss());
    }

    public void dismiss() {
        ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        PrefStore.put("video", KEY, Boolean.TRUE);
        if (onDismiss != null) {
            onDismiss.run();
        }
    }
}
