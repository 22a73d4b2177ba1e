// Stand-in for the analytics SDK (a vendor's tracking service that can't be had here): set up with
// the app's context, it sends nothing.
package unnamed;

import android.content.Context;

public class AnalyticsManager {
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    public Context context;

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
