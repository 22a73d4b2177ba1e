/*
 * Dagger factory that builds a new NoticeUI on each get() from a course string and the activity.
 * The component passes its id string as the course and wraps this factory in DoubleCheck, so the
 * questions adapter and the action bar share one NoticeUI.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.exercise.objective.solution.NoticeUI;

/** The hard-point notices of the exercise's questions. */
public final class NoticeUIFactory implements Factory<NoticeUI> {
    private final Provider<String> courseProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    public NoticeUIFactory(Provider<String> courseProvider, Provider<BaseActivity> baseActivityProvider) {
        this.courseProvider = courseProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    public static NoticeUIFactory create(Provider<String> courseProvider, Provider<BaseActivity> baseActivityProvider) {
        return new NoticeUIFactory(courseProvider, baseActivityProvider);
    }

    @Override
    public NoticeUI get() {
        // A new NoticeUI per call; nothing is cached in this factory.
        return new NoticeUI(courseProvider.get(), baseActivityProvider.get());
    }
}
