/*
 * Loads notifications page by page for the list fragment, either all of them or only unread ones.
 * The paging base asks this class for keys and data. The first key is null, and each later key is
 * the score of the last item of the previous page. loadData runs fetchPage through ApiRequester
 * and reports to the paging callback via PagingObserver. Factory lets ViewModelProvider build an
 * instance with the unread flag fixed.
 */
package com.vallenix.android.moment.notifications.list;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.moment.notifications.data.Notification;
import com.vallenix.android.network.form.BaseForm;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiPaths;
import unnamed.ApiRequester;
import unnamed.ArrayJoiner;
import unnamed.PagingCallback;
import unnamed.PagingObserver;
import unnamed.PagingViewModel;
import unnamed.StringUtils;

public class NotificationsViewModel extends PagingViewModel<Notification, Long> {

    public final boolean unreadOnly;

    public NotificationsViewModel(boolean unreadOnly) {
        this.unreadOnly = unreadOnly;
    }

    @Override
    public Long getInitialKey() {
        return null;
    }

    @Override
    public Long getNextKey(Long key, List<Notification> data) {
        // Score acts as the cursor: a page whose last notification has score 42 makes the next
        // request send score=42, and a page that StringUtils.isEmpty reports empty yields a null
        // key.
        return !StringUtils.isEmpty(data) ? data.get(data.size() - 1).getScore() : null;
    }

    @Override
    public void loadData(Long key, int count, PagingCallback<Notification> callback) {
        ApiRequester.fromCallable(() -> fetchPage(count, key))
                .subscribe(new PagingObserver<>(callback));
    }

    private List<Notification> fetchPage(int count, Long cursor) throws Exception {
        BaseForm form = new BaseForm();
        form.addParam("num", count);
        // A null cursor means the first page, so no score parameter is sent.
        if (cursor != null) {
            form.addParam("score", cursor.longValue());
        }
        form.addParam("unread", unreadOnly ? 1 : 0);
        // These are exactly the type codes that NotificationsFragment.dispatchNotification
        // branches on; they are sent as the comma-joined list wrapped in square brackets.
        int[] types = new int[]{1, 2, 4, 9, 5, 6, 7, 8};
        String msgTypes = ArrayJoiner.join(types, ',');
        msgTypes = String.format("[%s]", msgTypes);
        form.addParam("msgType", msgTypes);

        List<Notification> list = ApiRequester.getList(ApiPaths.getUrl("/notification/list/v2"), form, Notification.class);

        return filterValid(list);
    }

    // 过滤掉为空或没有发送者的通知
    public final List<Notification> filterValid(List<Notification> dataFetched) {
        // Builds a new list in fetched order and leaves the input list unchanged.
        List<Notification> data = new ArrayList<>();
        for (Notification notification : dataFetched) {
            if (notification == null || notification.getMsgSender() == null)
                continue;
            data.add(notification);
        }
        return data;
    }

    /**
     * Refreshes when there is no live data, no value, or an empty item list.
     */
    public void refreshIfEmpty() {
        if (null == getListLiveData()
                || null == getListLiveData()
                .getValue()
                || StringUtils.isEmpty(getListLiveData().getValue())) {
            refresh();
        }
    }

    public static class Factory implements ViewModelProvider.Factory {
        public final boolean unread;

        public Factory(boolean unread) {
            this.unread = unread;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is not checked, so this factory only suits requests for
            // NotificationsViewModel.
            return (T) new NotificationsViewModel(unread);
        }
    }
}
