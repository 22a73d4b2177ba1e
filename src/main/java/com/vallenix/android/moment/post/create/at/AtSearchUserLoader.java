/*
 * Pages through users that match a search key, as a PagingViewModel keyed by an integer offset.
 * loadPage sends the key, offset, page size and current part to the search endpoint on an IO
 * thread. Back on the main thread, it flattens the reply's two user sections into one list, with a
 * header item before each section the first time that section appears. getNextKey and hasMore
 * count only user items, so headers never shift the offset or the end-of-list test. resetSearch
 * swaps the key and clears the section state before refreshing.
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

public class AtSearchUserLoader extends PagingViewModel<BaseData, Integer> {
    /**
     * Set once recentHeader has been emitted, so later pages add first-part users without a second
     * header; secondPartAdded does the same for friendHeader.
     */
    public boolean firstPartAdded = false;
    public boolean secondPartAdded = false;
    public String searchKey;
    /**
     * Sent as the "part" request parameter. It starts at 1 and becomes 2 once any reply carries
     * second-part users, and only resetSearch sets it back.
     */
    public int part = 1;

    public AtSearchUserLoader(String searchKey) {
        this.searchKey = searchKey;
    }

    /**
     * A blocking call; loadPage runs it only inside an observable subscribed on the IO scheduler.
     */
    public static AtUserList fetchAtUsers(BaseForm baseForm) throws Exception {
        return (AtUserList) ApiRequester.request(ApiPaths.getUrl("/explore/search/at/users"), baseForm, AtUserList.class);
    }

    @Override
    public Integer getInitialKey() {
        return 0;
    }

    @Override
    public Integer getNextKey(Integer num, List<BaseData> list) {
        // Next offset = previous offset + number of users in the loaded list; section headers are
        // not counted. For example, 0 + 20 gives 20.
        int users = 0;
        for (BaseData item : list) {
            if (item instanceof UserMainPageInfo) {
                users++;
            }
        }
        return Integer.valueOf(num.intValue() + users);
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
        // For example, with a page size of 20, a page of one header and 15 users counts 15, which
        // is below 20, so paging stops.
        return users >= pageSize;
    }

    @Override
    public void loadPage(Integer offset, int count, PagingCallback<BaseData> pagingCallback) {
        BaseForm baseForm = new BaseForm();
        baseForm.addParam("searchKey", this.searchKey);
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
                pagingCallback.onFailure(th);
            }

            @Override
            public void onNext(AtUserList atUserList) {
                if (atUserList == null) {
                    return;
                }
                ArrayList arrayList = new ArrayList();
                // A first reply with 3 recent users and 10 friends becomes recentHeader, 3 users,
                // friendHeader, 10 users. It leaves both flags set and part at 2, and getNextKey
                // moves the offset from 0 to 13.
                if (!CollectionUtils.isEmpty(atUserList.getFirstPartUsers())) {
                    if (!AtSearchUserLoader.this.firstPartAdded) {
                        arrayList.add(AtUserListAdapter.recentHeader);
                        AtSearchUserLoader.this.firstPartAdded = true;
                    }
                    arrayList.addAll(atUserList.getFirstPartUsers());
                }
                if (!CollectionUtils.isEmpty(atUserList.getSecondPartUsers())) {
                    if (!AtSearchUserLoader.this.secondPartAdded) {
                        arrayList.add(AtUserListAdapter.friendHeader);
                        AtSearchUserLoader.this.secondPartAdded = true;
                    }
                    arrayList.addAll(atUserList.getSecondPartUsers());
                    AtSearchUserLoader.this.part = 2;
                }
                pagingCallback.onSuccess(arrayList);
            }
        });
    }

    public void resetSearch(String searchKey) {
        this.searchKey = searchKey;
        this.part = 1;
        this.firstPartAdded = false;
        this.secondPartAdded = false;
        // The reset must come before refresh, so the first page of the new search sees cleared
        // flags and part 1.
        refresh();
    }
}
