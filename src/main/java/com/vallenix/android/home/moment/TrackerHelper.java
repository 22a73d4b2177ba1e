/*
 * Sends analytics events for the discovery page's tabs. The two follow-tab methods read the follow
 * count from the activity's NotificationViewModel and log only when it is above zero.
 * trackTabSelected logs a per-tab event and a page event with the tab name. Two of the tabs also
 * send an extra event, one of them only after a network request.
 */
package com.vallenix.android.home.moment;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.business.moment.bean.ArticleTag;
import com.vallenix.android.moment.home.feed.viewholder.zhaokaoheader.ZhaokaoFilterBannerView;
import com.vallenix.android.moment.notifications.data.NotificationCount;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import java.util.List;

import unnamed.NotificationViewModel;
import unnamed.StatisticsLogger;
import unnamed.TagApi;
import unnamed.Tracker;

public class TrackerHelper {

    public static NotificationCount getNotificationCount(FragmentActivity activity) {
        // A ViewModelProvider scoped to the activity gives the same NotificationViewModel to every
        // caller with that activity, so this reads the value last posted there. It is null when
        // there is no LiveData or no value yet.
        LiveData<NotificationCount> liveData = new ViewModelProvider(activity).get(NotificationViewModel.class).getNotificationCount();
        return liveData != null ? liveData.getValue() : null;
    }

    /**
     * @param activity activity 容器
     */
    public static void trackFollowTabShown(FragmentActivity activity) {
        NotificationCount notificationCount = getNotificationCount(activity);
        if (notificationCount != null && notificationCount.getFollowCount() > 0) {
            StatisticsLogger.logEvent(30040120L);
        }
    }

    /**
     * @param activity activity 容器
     */
    public static void trackFollowTabExposure(FragmentActivity activity) {
        // Same condition as trackFollowTabShown, written as an early return; a null count or a
        // count of 0 logs nothing.
        NotificationCount notificationCount = getNotificationCount(activity);
        if (notificationCount == null) {
            return;
        }
        if (notificationCount.getFollowCount() > 0) {
            StatisticsLogger.logEvent(30040119L);
        }
    }

    /**
     * @param tabInfo tab 信息
     */
    public static void trackTabSelected(TabInfo tabInfo) {
        if (tabInfo == null) return;
        // Ids 1 to 5 each log their own event. Any other id logs none here but still gets the page
        // event below.
        switch (tabInfo.getId()) {
            case 1:
                StatisticsLogger.logEvent(30020001L);
                break;
            case 2:
                StatisticsLogger.logEvent(30040100L);
                break;
            case 3:
                StatisticsLogger.logEvent(30030001L);
                break;
            case 4:
                StatisticsLogger.logEvent(30060001L);
                break;
            case 5:
                StatisticsLogger.logEvent(30070001L);
                break;
        }
        // Sent for every non-null tab, with its name as current_page.
        Tracker.create()
                .withCommonParams()
                .put("current_page", tabInfo.getName())
                .track("fb_discovery_page");

        if (tabInfo.getId() == 1) {
            Tracker.create()
                    .withCommonParams()
                    .track("fb_excellent_sharing");
        } else if (tabInfo.getId() == 5) {
            // Asynchronous: the method returns before the tag groups arrive. fb_recruit_detail is
            // sent only from onSuccess, with select_city, select_recruit_type and recruit_status
            // taken from the returned groups.
            TagApi.getInstance()
                    .listTagGroups(1)
                    .subscribe(new BaseRspObserver<List<List<ArticleTag>>>() {
                        @Override
                        public void onSuccess(@NonNull List<List<ArticleTag>> data) {
                            Tracker.create()
                                    .put("select_city", ZhaokaoFilterBannerView.getLastTagNames(data))
                                    .put("select_recruit_type", ZhaokaoFilterBannerView.getProvinceNames(data))
                                    .put("recruit_status", ZhaokaoFilterBannerView.getFirstTagKey(data))
                                    .withCommonParams()
                                    .track("fb_recruit_detail");
                        }
                    });

        }
    }

}
