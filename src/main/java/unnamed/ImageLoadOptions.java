package unnamed;

import com.bumptech.glide.request.RequestOptions;

/** The app's image request options (Glide's). */
public class ImageLoadOptions extends RequestOptions {

    /** The options of a plain image: loaded in place, a grey box while it loads or when it fails. */
    public RequestOptions defaults() {
        return placeholder(new android.graphics.drawable.ColorDrawable(0xFFE5E5E5)).error(new android.graphics.drawable.ColorDrawable(0xFFE5E5E5));
    }
}
