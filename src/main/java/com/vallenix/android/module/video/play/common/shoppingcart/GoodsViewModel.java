package com.vallenix.android.module.video.play.common.shoppingcart;

import androidx.annotation.NonNull;

import com.vallenix.android.business.ke.data.Goods;
import com.vallenix.android.paging2.LoadType;

import unnamed.OffsetPagingDataSource;
import unnamed.ShoppingRepository;

/** The goods on sale at an episode's sale position, page by page (-1: the episode has none). */
public class GoodsViewModel extends OffsetPagingDataSource<Goods> {

    public final int salePositionId;

    public GoodsViewModel(int salePositionId) {
        this.salePositionId = salePositionId;
    }

    @Override
    protected void loadPage(@NonNull LoadType loadType, @NonNull Integer start, int pageSize,
            @NonNull PageLoadCallback<Goods> callback) {
        loadList(ShoppingRepository.getApi().getSalePositionGoods(salePositionId, start, pageSize), callback);
    }
}
