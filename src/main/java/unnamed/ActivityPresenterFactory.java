/*
 * Builds a PositionStateObserver for Dagger by taking an ExercisePositionState and a BaseActivity
 * from two providers and passing them to the observer's constructor. The static create and
 * createPresenter methods build the factory or the observer directly, without going through get().
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import com.vallenix.android.base.activity.BaseActivity;

public final class ActivityPresenterFactory implements Factory<PositionStateObserver> {
  public final Provider<ExercisePositionState> presenterProvider;
  public final Provider<BaseActivity> activityProvider;

  public ActivityPresenterFactory(
      Provider<ExercisePositionState> presenterProvider,
      Provider<BaseActivity> activityProvider) {
    this.presenterProvider = presenterProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public PositionStateObserver get() {
    // Each call builds a new observer and asks the presenter provider before the activity
    // provider.
    return createPresenter(presenterProvider.get(), activityProvider.get());
  }

  public static ActivityPresenterFactory create(
      Provider<ExercisePositionState> presenterProvider,
      Provider<BaseActivity> activityProvider) {
    return new ActivityPresenterFactory(presenterProvider, activityProvider);
  }

  public static PositionStateObserver createPresenter(
      ExercisePositionState presenter, BaseActivity activity) {
    return new PositionStateObserver(presenter, activity);
  }
}
