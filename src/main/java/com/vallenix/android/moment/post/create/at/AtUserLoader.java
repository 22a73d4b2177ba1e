/*
 * Pages through the mention candidates without a search key, as a PagingViewModel keyed by an
 * integer offset. loadPage sends the offset, page size and part to the user list endpoint off the
 * main thread. On the main thread it turns the reply's first and second user sections into one
 * list, inserting recentHeader or friendHeader before a section the first time that section shows
 * up. getNextKey and hasMore count only user items, so headers never affect the offset or when
 * loading stops.
 */
package com.vallenix.android.moment.post.create.at;

import com.vallenix.android.business.moment.bean.UserMainPageInfo;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.network.form.BaseForm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.EmptyObserver;
import unnamed.ApiPaths;
import unnamed.ApiRequester;
import io.reactivex.schedulers.Schedulers;
import unnamed.CollectionUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.PagingCallback;
import unnamed.PagingViewModel;

public class AtUserLoader extends PagingViewModel<BaseData, Integer> {
    public boolean firstPartAdded = false;
    public boolean secondPartAdded = false;
    /**
     * Sent as "part". It starts at 1 and moves to 2 after the first reply that contains
     * second-part users, and nothing in this class moves it back.
     */
    public int part = 1;

    /**
     * A blocking request, run only from loadPage's observable on the IO scheduler.
     */
    public static AtUserList fetchAtUsers(BaseForm baseForm) throws Exception {
        return (AtUserList) ApiRequester.request(ApiPaths.getUrl("/user/at/list"), baseForm, AtUserList.class);
    }

    @Override
    public Integer getInitialKey() {
        return 0;
    }

    @Override
    public Integer getNextKey(Integer num, List<BaseData> list) {
        // Next offset = previous offset + number of users loaded; section headers are not counted.
        // For example, 20 + 20 gives 40.
        int count = 0;
        for (BaseData item : list) {
            if (item instanceof UserMainPageInfo) {
                count++;
            }
        }
        return Integer.valueOf(num.intValue() + count);
    }

    // Only user items count towards the requested page size; section headers are ignored.
    @Override
    public boolean hasMore(List<BaseData> allDataList, List<BaseData> currentDataList, int pageSize) {
        Iterator<BaseData> it = currentDataList.iterator();
        int users = 0;
        while (it.hasNext()) {
            if (it.next() instanceof UserMainPageInfo) {
                users++;
            }
        }
        // With a page size of 20, a page of 20 users plus a header counts 20 and loading
        // continues, while 19 users stops it.
        return users >= pageSize;
    }

    @Override
    public void loadPage(Integer offset, int count, PagingCallback<BaseData> pagingCallback) {
        BaseForm baseForm = new BaseForm();
        baseForm.addParam("offset", offset.intValue());
        baseForm.addParam("num", count);
        baseForm.addParam("part", this.part);
        ApiRequester.toObservable(() -> fetchAtUsers(baseForm))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<AtUserList>() {
            @Override
            public void onError(Throwable th) {
                super.onError(th);
                // A failed request is reported to the pager through onFailure after the base
                // observer's handling.
                pagingCallback.onFailure(th);
            }

            @Override
            public void onNext(AtUserList atUserList) {
                if (atUserList == null) {
                    return;
                }
                ArrayList arrayList = new ArrayList();
                if (!CollectionUtils.isEmpty(atUserList.getFirstPartUsers())) {
                    if (!AtUserLoader.this.firstPartAdded) {
                        arrayList.add(AtUserListAdapter.recentHeader);
                        AtUserLoader.this.firstPartAdded = true;
                    }
                    // Within one page, first-part users always come before the friend header and
                    // the second-part users.
                    arrayList.addAll(atUserList.getFirstPartUsers());
                }
                if (!CollectionUtils.isEmpty(atUserList.getSecondPartUsers())) {
                    if (!AtUserLoader.this.secondPartAdded) {
                        arrayList.add(AtUserListAdapter.friendHeader);
                        AtUserLoader.this.secondPartAdded = true;
                    }
                    arrayList.addAll(atUserList.getSecondPartUsers());
                    AtUserLoader.this.part = 2;
                }
                pagingCallback.onSuccess(arrayList);
            }
        });
    }
}
