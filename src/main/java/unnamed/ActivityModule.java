package unnamed;

import com.vallenix.android.base.activity.BaseActivity;

/** The activity of an exercise component, as {@link FbAndroidModule} holds it. */
public class ActivityModule extends FbAndroidModule {
    public ActivityModule(BaseActivity activity) {
        super(activity);
    }
}
