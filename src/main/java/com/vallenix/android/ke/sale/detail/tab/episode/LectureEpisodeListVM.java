/*
 * Supplies pages of a lecture's episodes to the paging helper, using the running item count as the
 * page key. The first page starts at 0, and each next key adds the size of the page just loaded.
 * Requests go through CouponApi with the keyPrefix, lectureId and cursor fixed at construction.
 */
package com.vallenix.android.ke.sale.detail.tab.episode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.business.ke.data.EpisodeNode;
import com.vallenix.android.paging2.LoadType;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseObserver;

import java.util.List;

import unnamed.CouponApi;
import unnamed.PagingDataSource;

public class LectureEpisodeListVM extends PagingDataSource<EpisodeNode, Integer> {

    public final String keyPrefix;
    public final long lectureId;
    public final long cursor;

    public LectureEpisodeListVM(String keyPrefix, long lectureId, long cursor) {
        this.keyPrefix = keyPrefix;
        this.lectureId = lectureId;
        this.cursor = cursor;
    }

    @Override
    @NonNull
    public Integer createInitialKey() {
        return 0;
    }

    /**
     * With pages of 20, the keys run 0, 20, 40. A null page leaves the key unchanged, so the next
     * request repeats the same offset.
     */
    @Override
    @NonNull
    public Integer computeNextKey(@NonNull Integer key, @Nullable List<EpisodeNode> data) {
        if (data != null) {
            key += data.size();
        }
        return key;
    }

    @Override
    public void loadPage(@NonNull LoadType loadType, @NonNull Integer key, int pageSize, @NonNull PageLoadCallback<EpisodeNode> callback) {
        CouponApi.getInstance().listEpisodes(keyPrefix, lectureId, cursor, key, pageSize, null)
                .subscribe(new BaseObserver<BaseRsp<List<EpisodeNode>>>() {
                    @Override
                    public void onSuccess(@NonNull BaseRsp<List<EpisodeNode>> rsp) {
                        // The response's data goes straight to the paging callback.
                        callback.onSuccess(rsp.getData());
                    }

                    @Override
                    public void onFailed(int code, Throwable e) {
                        // The base failure handling runs first, then the error reaches the paging
                        // callback.
                        super.onFailed(code, e);
                        callback.onError(e);
                    }
                });
    }
}
