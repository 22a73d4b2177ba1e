package unnamed;

import com.vallenix.android.base.activity.BaseActivity;

/** The default of ContainerUi's lifecycle: a UI that holds nothing beyond its views releases nothing. */
public final class UiLifecycleDefaults {
    public static void destroy(ContainerUi ui, BaseActivity activity) {
    }
}
