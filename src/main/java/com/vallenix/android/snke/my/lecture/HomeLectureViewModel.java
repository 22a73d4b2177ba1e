/*
 * Paged source for purchased lectures that uses an item offset as its page key. Keys start at 0,
 * and each page advances the key by the number of items it returned.
 */
package com.vallenix.android.snke.my.lecture;

import androidx.annotation.NonNull;

import com.vallenix.android.paging2.LoadType;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import java.util.List;

import unnamed.SnLectureApi;
import unnamed.PagingDataSource;

public class HomeLectureViewModel extends PagingDataSource<PurchasedLecture, Integer> {

    @Override
    public Integer createInitialKey() {
        return 0;
    }

    @Override
    public Integer computeNextKey(Integer key,
                                  List<PurchasedLecture> items) {
        // E.g. key 0 and a page of 20 items gives 20; an empty page leaves the key unchanged.
        return key + items.size();
    }

    @Override
    public void loadPage(LoadType loadType,
                         Integer key,
                         int pageSize,
                         PageLoadCallback<PurchasedLecture> callback) {
        // Requests pageSize lectures from offset key; only success calls the callback, while a
        // failure goes to the base observer and the callback is not invoked.
        SnLectureApi.getInstance().listPurchasedLectures("shjn", key, pageSize)
                .subscribe(new BaseRspObserver<List<PurchasedLecture>>() {
                    @Override
                    public void onFailed(int code, Throwable e) {
                        super.onFailed(code, e);
                    }

                    @Override
                    public void onSuccess(@NonNull List<PurchasedLecture> purchasedLectures) {
                        callback.onSuccess(purchasedLectures);
                    }
                });
    }
}
