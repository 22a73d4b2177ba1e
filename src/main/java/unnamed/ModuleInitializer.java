package unnamed;

import android.app.Application;

/** Joins the app's modules at start: their route tables are loaded into the router. */
public final class ModuleInitializer {
    private ModuleInitializer() {
    }

    public static void init(Application application) {
        Router.getInstance().loadRoutes();
    }
}
