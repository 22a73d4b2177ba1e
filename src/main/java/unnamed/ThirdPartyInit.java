package unnamed;

import android.app.Application;

/** Starts the third-party services' reporting at start: the push token reporter. */
public class ThirdPartyInit {
    public void init(Application application) {
        PushReporter.getInstance();
    }
}
