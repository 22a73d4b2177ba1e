package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Sets Glide up before a screen loads many images at once.
 */
public final class GlideInitializer {

    private GlideInitializer() {
    }

    public static void init(Context context) {
        Glide.get(context);
    }
}
