/*
 * Keeps the latest unread counts in LiveData. Each refresh sends the request on an IO thread and
 * sets the result on the main thread. Observers hear only successful results, and until the first
 * success the LiveData holds no value.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vallenix.android.moment.notifications.data.NotificationCount;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The community's unread counts (follows, comments, answers, ...), shared by the screens of one
 * activity; a failed refresh keeps the last counts.
 */
public class NotificationViewModel extends ViewModel {
    private final MutableLiveData<NotificationCount> notificationCount = new MutableLiveData<>();

    /**
     * Exposed as read-only LiveData, so only this model writes the counts.
     */
    public LiveData<NotificationCount> getNotificationCount() {
        return notificationCount;
    }

    public void refreshNotificationCount() {
        ArticleService.getInstance().getNotificationCount()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<NotificationCount>() {
                    @Override
                    public void onSuccess(NotificationCount count) {
                        // setValue is allowed here because observeOn has moved this callback to
                        // the main thread.
                        notificationCount.setValue(count);
                    }
                });
    }
}
