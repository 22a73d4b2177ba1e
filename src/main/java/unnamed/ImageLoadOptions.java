package unnamed;

import com.bumptech.glide.request.RequestOptions;

/** The app's image request options (Glide's). */
public class ImageLoadOptions extends RequestOptions {
}
