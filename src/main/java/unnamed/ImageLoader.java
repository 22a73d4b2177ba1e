package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image (URL or local path) into a view through Glide.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }
}
