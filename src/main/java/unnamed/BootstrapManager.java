package unnamed;

import android.app.Application;

/** Loads at start what the first screens read: the signed-in account. */
public class BootstrapManager {
    private static final BootstrapManager INSTANCE = new BootstrapManager();

    public static BootstrapManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        AccountManager.getInstance();
    }
}
