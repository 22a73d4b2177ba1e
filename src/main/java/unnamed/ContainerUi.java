package unnamed;

import android.view.ViewGroup;

import com.vallenix.android.base.activity.BaseActivity;

/** The UI of an exercise screen: rendered into the screen's content, released when it closes. */
public interface ContainerUi {
    void render(ViewGroup parent);

    default void destroy(BaseActivity activity) {
        UiLifecycleDefaults.destroy(this, activity);
    }
}
