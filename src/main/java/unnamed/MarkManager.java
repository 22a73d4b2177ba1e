package unnamed;

import android.app.Application;

/** Holds, from the start, where the marks made on materials are kept (MarkApi.Callback). */
public class MarkManager {
    private static final MarkManager INSTANCE = new MarkManager();

    private Application application;
    private MarkApi.Callback callback;

    public static MarkManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public void setCallback(MarkApi.Callback callback) {
        this.callback = callback;
    }
}
