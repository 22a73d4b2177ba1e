/*
 * Supplies paged home items that mix a banner, Integer markers and goods. The first page waits on
 * two request chains together: a banner version and then the banner, and the goods types and then
 * goods lists for the first two types. Later pages fetch only goods of the second type. goodsCount
 * totals the second-type goods loaded so far and serves as the next key, while secondGoodsType
 * carries the type from the first page to later ones. Results are delivered to the paging callback
 * on the main thread.
 */
package com.vallenix.android.snke.goods;

import android.util.TypedValue;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.vallenix.android.home.banner.BannerData;
import com.vallenix.android.home.banner.BannerVersion;
import com.vallenix.android.paging2.LoadType;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.data.TiRsp;
import com.vallenix.android.retrofit.exception.ApiRspContentException;
import com.vallenix.android.retrofit.observer.BaseApiObserver;
import com.vallenix.android.snke.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.BannerApiProvider;
import unnamed.BannerVersionApiProvider;
import unnamed.GoodsApi;
import unnamed.GoodsApiProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import unnamed.PagingDataSource;
import com.blankj.utilcode.util.ScreenUtils;
import io.reactivex.schedulers.Schedulers;
import unnamed.StringUtils;

public class HomeGoodsViewModel extends PagingDataSource<Object, Integer>
{
    /**
     * Replaced on each first-page load from the type list; fewer than two entries make that load
     * fail.
     */
    public List<GoodsType> goodsTypes;
    /**
     * Reset to 0 on each INIT load and raised only by second-type goods received; first-type goods
     * and markers never count.
     */
    public int goodsCount;
    public int secondGoodsType;
    
    /**
     * Requests a banner as wide as the screen, with height equal to the width divided by the
     * home_banner_ratio dimension read as a float, then truncated to int. For example, 1080 wide
     * with a ratio of 2.0 gives 540. The version comes from the preceding version response, so
     * that response's data must be present.
     */
    public static Observable<TiRsp<BannerData>> requestBanner(final TiRsp<BannerVersion> tiRsp) throws Exception {
        final int screenWidth = ScreenUtils.getScreenWidth();
        final TypedValue typedValue = new TypedValue();
        Utils.getApp().getResources().getValue(R.dimen.home_banner_ratio, typedValue, true);
        return (Observable<TiRsp<BannerData>>)BannerApiProvider.getApi().getBanner("zlsn", 0, screenWidth, (int)((double)screenWidth / typedValue.getFloat()), tiRsp.getData().getBannerVersion());
    }
    
    /**
     * Throws ApiRspContentException for the first unsuccessful response, checking the first-type
     * response before the second. Otherwise each non-empty list goes after its Integer marker: 1
     * for the first type, 3 for the second. An empty list adds neither marker nor goods. Example:
     * 2 first-type goods and 5 second-type goods give [1, g, g, 3, s, s, s, s, s] and raise
     * goodsCount by 5.
     */
    private List mergeGoodsResults(final BaseRsp<List<Goods>> baseRsp, final BaseRsp<List<Goods>> baseRsp2) throws Exception {
        if (!baseRsp.isSuccess()) {
            throw new ApiRspContentException(baseRsp.getCode(), baseRsp.getMsg());
        }
        if (!baseRsp2.isSuccess()) {
            throw new ApiRspContentException(baseRsp2.getCode(), baseRsp2.getMsg());
        }
        final ArrayList<Object> list = new ArrayList<Object>();
        if (StringUtils.isNotEmpty((Collection)baseRsp.getData())) {
            list.add(1);
            for (final Goods goods : baseRsp.getData()) {
                // Only first-type goods are flagged, which sets them apart from second-type goods
                // in the merged list.
                goods.setPublicClass(true);
            }
            list.addAll(baseRsp.getData());
        }
        if (StringUtils.isNotEmpty((Collection)baseRsp2.getData())) {
            list.add(3);
            list.addAll(baseRsp2.getData());
            // Only second-type goods advance the key, because later pages request that type alone.
            this.goodsCount += baseRsp2.getData().size();
        }
        return list;
    }
    
    /**
     * Stores the type list and rejects any response with fewer than two types. Both types' goods
     * are then requested with the same key n. The first type is asked with Integer.MAX_VALUE where
     * the second uses the page size n2, and zip waits for both before merging.
     */
    private Observable<List<Object>> loadGoodsWithTypes(final Integer n, final int n2, final BaseRsp<List<GoodsType>> baseRsp) throws Exception {
        this.goodsTypes = (List<GoodsType>)baseRsp.getData();
        if (!StringUtils.isNotEmpty((Collection)this.goodsTypes) || this.goodsTypes.size() <= 1) {
            throw new ApiRspContentException(0, "Goods type error");
        }
        final GoodsApi goodsApi = GoodsApiProvider.getApi();
        // Saved so that append loads, which have no type list, know which type to continue.
        this.secondGoodsType = this.goodsTypes.get(1).getType();
        return Observable.zip(goodsApi.listGoods("shjn", this.goodsTypes.get(0).getType(), n, Integer.MAX_VALUE), goodsApi.listGoods("shjn", this.goodsTypes.get(1).getType(), n, n2), (rsp1, rsp2) -> mergeGoodsResults(rsp1, rsp2));
    }
    
    /**
     * Inserts the banner at the front of the given list, which is changed in place and returned;
     * when there is no banner data the list is returned unchanged.
     */
    public static List prependBanner(final TiRsp<BannerData> tiRsp, final List list) throws Exception {
        if (StringUtils.isNotNull(tiRsp.getData())) {
            list.add(0, tiRsp.getData());
        }
        return list;
    }
    
    /**
     * Returns just the goods with no marker, since appended pages continue the second-type
     * section; an empty page counts as success and yields an empty list.
     */
    private List loadMoreGoods(final BaseRsp<List<Goods>> baseRsp) throws Exception {
        if (baseRsp.isSuccess()) {
            final ArrayList<Goods> list = new ArrayList<Goods>();
            if (StringUtils.isNotEmpty((Collection)baseRsp.getData())) {
                list.addAll(baseRsp.getData());
                this.goodsCount += list.size();
            }
            return list;
        }
        throw new ApiRspContentException(baseRsp.getCode(), baseRsp.getMsg());
    }
    
    /**
     * Chains two calls, fetching the version for s and then, through requestBanner, the banner for
     * that version; nothing is emitted unless both succeed.
     */
    public final Observable<TiRsp<BannerData>> requestBanners(final String s) {
        return BannerVersionApiProvider.getApi(s).getCourseVersions(s).flatMap(tiRsp -> requestBanner(tiRsp));
    }
    
    @Override
    public Integer createInitialKey() {
        return 0;
    }
    
    @Override
    public Integer computeNextKey(final Integer n, final List<Object> list) {
        return this.goodsCount;
    }
    
    @Override
    public void loadPage(final LoadType loadType, final Integer n, final int n2, final PageLoadCallback<Object> pageLoadCallback) {
        Observable<List<Object>> observable;
        if (loadType == LoadType.INIT) {
            // Clearing the count before building the chain makes a refresh restart the key at 0.
            this.goodsCount = 0;
            // zip emits only when both the banner chain and the goods chain succeed; a failure in
            // either fails the whole page.
            observable = Observable.zip(this.requestBanners("zlsn"), GoodsApiProvider.getApi().listGoodsTypes("shjn").flatMap(baseRsp -> loadGoodsWithTypes(n, n2, baseRsp)), (tiRsp, list) -> prependBanner(tiRsp, list));
        }
        else {
            // Other load types append goods of the second type saved by the last first-page load,
            // using key n and page size n2.
            observable = GoodsApiProvider.getApi().listGoods("shjn", this.secondGoodsType, n, n2).map(baseRsp -> loadMoreGoods(baseRsp));
        }
        // Requests run on the io scheduler and results return on the main thread, where the paging
        // callback is invoked.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseApiObserver<List<Object>>() {
            @Override
            public void onFailed(final int n, final Throwable t) {
                // The base observer's handling runs first, then the error is passed to the paging
                // callback.
                super.onFailed(n, t);
                pageLoadCallback.onError(t);
            }
            
            @Override
            public void onSuccess(@NonNull final List<Object> list) {
                pageLoadCallback.onSuccess((List)list);
            }
        });
    }
    
    /**
     * Fetches the banner again outside of paging and swaps it into the loaded items in place; a
     * failure leaves the items unchanged.
     */
    public void refreshBanners() {
        this.requestBanners("zlsn").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseApiObserver<TiRsp<BannerData>>() {
            @Override
            public void onFailed(final int n, final Throwable t) {
                super.onFailed(n, t);
            }
            
            @Override
            public void onSuccess(@NonNull final TiRsp<BannerData> tiRsp) {
                // Index 0 is where prependBanner places the banner; only a banner shown there is
                // replaced.
                final List<Object> items = HomeGoodsViewModel.this.getItems();
                if (items != null && !items.isEmpty() && items.get(0) instanceof BannerData) {
                    HomeGoodsViewModel.this.setItem(0, tiRsp.getData());
                }
            }
        });
    }
}
