/*
 * Static entry points that forward each call to the shared VideoUiDefaults.HELPER, which creates
 * and updates icon and label views. The helper method called does not always share the wrapper's
 * name; for example, setTextSize calls setSpeedText and setImageSelected calls setFavoriteIcon.
 * Check the target before changing a wrapper.
 */
package unnamed;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.JvmStatic;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

public final class VideoViewHelper {

    // Loading the helper makes sure VideoUiDefaults is initialized together with this class
    static {
        VideoUiDefaults.VideoViewFactory helper = VideoUiDefaults.HELPER;
    }

    @JvmStatic
    @NotNull
    public static ImageView createImageView(@NotNull Context context, @DrawableRes int iconResId) {
        // Builds an icon view for the given drawable resource through createIcon.
        return VideoUiDefaults.HELPER.createIcon(context, iconResId);
    }

    @JvmStatic
    @NotNull
    public static TextView createTextView(@NotNull Context context, @Nullable String text) {
        // The label comes from createSpeedLabel, and text may be null.
        return VideoUiDefaults.HELPER.createSpeedLabel(context, text);
    }

    @JvmStatic
    public static void setTextSize(@NotNull TextView textView, float size) {
        VideoUiDefaults.HELPER.setSpeedText(textView, size);
    }

    /**
     * Each of the four boolean setters below passes its flag unchanged to a helper method with a
     * different name.
     */
    @JvmStatic
    public static void setImageSelected(@NotNull ImageView imageView, boolean isSelected) {
        VideoUiDefaults.HELPER.setFavoriteIcon(imageView, isSelected);
    }

    @JvmStatic
    public static void setImageVisible(@NotNull ImageView imageView, boolean isVisible) {
        VideoUiDefaults.HELPER.setPlayPauseIcon(imageView, isVisible);
    }

    @JvmStatic
    public static void setImageChecked(@NotNull ImageView imageView, boolean isChecked) {
        VideoUiDefaults.HELPER.setRightAreaIcon(imageView, isChecked);
    }

    @JvmStatic
    public static void setImageEnabled(@NotNull ImageView imageView, boolean isEnabled) {
        VideoUiDefaults.HELPER.setVideoToggleIcon(imageView, isEnabled);
    }
}
