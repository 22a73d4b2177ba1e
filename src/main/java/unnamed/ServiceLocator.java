package unnamed;

import android.content.Context;

/** The app's services that web pages reach: the handler of the app's own (non-web) links. */
public class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();

    /** Opens an app link; tells whether one of the app's routes took it. */
    public interface UrlHandler {
        Boolean handle(Context context, String url);
    }

    private final UrlHandler urlHandler = (context, url) -> Router.getInstance().open(context, url);

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public UrlHandler getUrlHandler() {
        return urlHandler;
    }
}
