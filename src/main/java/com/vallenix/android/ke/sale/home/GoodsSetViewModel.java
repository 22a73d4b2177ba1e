/*
 * Offset-paged data source for one lecture set's goods, with the set's banner delivered
 * separately. Keys are item offsets starting at 0. Each load fetches pageSize goods from that
 * offset and records the server total, which isPageFull compares with the first page's size. The
 * initial load also fetches the set's brief and posts it as a one-banner CourseNav for the
 * fragment to observe.
 */
package com.vallenix.android.ke.sale.home;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.business.ke.data.Banner;
import com.vallenix.android.business.ke.data.CourseNav;
import com.vallenix.android.business.ke.data.Goods;
import com.vallenix.android.paging2.LoadType;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseObserver;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import java.util.Collections;
import java.util.List;

import unnamed.LectureApi;
import unnamed.DisplayUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ObservableValue;
import unnamed.PagingDataSource;
import io.reactivex.schedulers.Schedulers;
import unnamed.StringUtils;

public class GoodsSetViewModel extends PagingDataSource<Goods, Integer> {
    public final String prefix;
    public final long lectureSetId;
    /**
     * Server total from the latest reply; it starts at Integer.MAX_VALUE so isPageFull reports
     * true until a reply arrives.
     */
    public int totalCount = Integer.MAX_VALUE;
    public final ObservableValue<CourseNav> navLiveData;

    public GoodsSetViewModel(String prefix, long lectureSetId) {
        navLiveData = new ObservableValue<>();
        this.prefix = prefix;
        this.lectureSetId = lectureSetId;
    }

    public ObservableValue<CourseNav> getNavLiveData() {
        return navLiveData;
    }

    @Override
    @NonNull
    public Integer createInitialKey() {
        return 0;
    }

    @Override
    @NonNull
    public Integer computeNextKey(@NonNull Integer key, @Nullable List<Goods> items) {
        // The key is an offset: for example, key 0 with 10 items gives 10, then 20. A null list
        // leaves the key as it is.
        return key + (items != null ? items.size() : 0);
    }

    @Override
    public void loadPage(@NonNull LoadType loadType, @NonNull Integer key, int pageSize, @NonNull final PagingDataSource.PageLoadCallback<Goods> callback) {
        // Only the initial load asks for the brief; the contents request below runs for every load
        // type, the initial one included.
        if (loadType == LoadType.INIT) {
            // The two screen-size values go to the brief request as its last two arguments.
            Pair<Integer, Integer> coords = DisplayUtils.getScreenSize();
            LectureApi
                    .getInstance()
                    .getLectureSetBrief(
                            prefix,
                            lectureSetId,
                            coords.first,
                            coords.second)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRspObserver<Banner>(){

                        @Override
                        public void onFailed(int code, Throwable e) {
                            super.onFailed(code, e);
                        }

                        @Override
                        public void onSuccess(@NonNull Banner banner) {
                            // A brief that fails or comes back null posts nothing, so the fragment
                            // shows no banner.
                            if (banner != null) {
                                CourseNav courseNav = new CourseNav();
                                courseNav.setBanners(Collections.singletonList(banner));
                                navLiveData.postValue(courseNav);
                            }
                        }
                    });
        }
        LectureApi.getInstance().getLectureSetContents(prefix, lectureSetId, key, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseRsp<List<Goods>>>() {
            @Override
            public void onFailed(int code, Throwable e) {
                super.onFailed(code, e);
                callback.onError(e);
            }

            @Override
            public void onSuccess(@NonNull BaseRsp<List<Goods>> httpRsp) {
                // The total is stored before the page is delivered, so isPageFull sees it.
                totalCount = httpRsp.getTotal();
                callback.onSuccess(httpRsp.getData());
            }
        });
    }


    @Override
    public boolean isPageFull(@Nullable List<Goods> firstPageList, @Nullable List<Goods> subsequentPages, int totalSize) {
        int currentCount = StringUtils.isEmpty(firstPageList) ? 0 : firstPageList.size();
        // Only firstPageList is counted; for example, a total of 25 with 20 items gives true, and
        // with 25 items gives false.
        return currentCount < totalCount;
    }
}
