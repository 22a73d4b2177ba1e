package com.vallenix.android.module.video.play.common.shoppingcart;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.business.ke.data.Goods;
import com.vallenix.android.paging2.LoadType;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseObserver;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.PagingDataSource;
import unnamed.ShoppingRepository;

/** The goods on sale at an episode's sale position, page by page (-1: the episode has none). */
public class GoodsViewModel extends PagingDataSource<Goods, Integer> {

    public final int salePositionId;

    public GoodsViewModel(int salePositionId) {
        this.salePositionId = salePositionId;
    }

    @Override
    @NonNull
    protected Integer createInitialKey() {
        return 0;
    }

    @Override
    @NonNull
    protected Integer computeNextKey(@NonNull Integer key, @Nullable List<Goods> items) {
        return key + (items != null ? items.size() : 0);
    }

    @Override
    protected void loadPage(@NonNull LoadType loadType, @NonNull Integer start, int pageSize,
            @NonNull PageLoadCallback<Goods> callback) {
        ShoppingRepository.getApi().getSalePositionGoods(salePositionId, start, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseRsp<List<Goods>>>() {
                    @Override
                    public void onFailed(int code, Throwable e) {
                        super.onFailed(code, e);
                        callback.onError(e);
                    }

                    @Override
                    public void onSuccess(@NonNull BaseRsp<List<Goods>> rsp) {
                        callback.onSuccess(rsp.getData());
                    }
                });
    }
}
