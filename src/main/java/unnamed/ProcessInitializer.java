package unnamed;

import android.app.Application;

import com.dalrovel.android.shouna.uni.FbTinkerLoader;

/** Process-wide setup at start: the preferences' context and the patch loader's process name. */
public final class ProcessInitializer {
    private ProcessInitializer() {
    }

    public static void init(Application application) {
        FbTinkerLoader.setTinkerProcessName(application);
    }
}
