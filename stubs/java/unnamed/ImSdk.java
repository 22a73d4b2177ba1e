// Stand-in for the instant-messaging SDK's setup (the vendor's IM service can't be had here): it
// keeps the app id, and the image loader and flavour check the app hands it for its own views.
package unnamed;

import android.content.Context;
import android.widget.ImageView;

public class ImSdk {
    private static final ImSdk INSTANCE = new ImSdk();

    public Context context;
    public String appId;
    public ImageLoader imageLoader;
    public FlavorCheck flavorCheck;

    public static ImSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setFlavorCheck(FlavorCheck flavorCheck) {
        this.flavorCheck = flavorCheck;
    }

    public interface ImageLoader {
        void load(ImageView view, String url);
    }

    public interface FlavorCheck {
        boolean check();
    }
}
