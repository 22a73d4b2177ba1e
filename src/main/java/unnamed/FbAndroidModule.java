package unnamed;

import com.vallenix.android.base.activity.BaseActivity;

/** The activity that an exercise component's views and view models belong to. */
public class FbAndroidModule {
    public final BaseActivity activity;

    public FbAndroidModule(BaseActivity activity) {
        this.activity = activity;
    }
}
