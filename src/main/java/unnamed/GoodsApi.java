/*
 * Retrofit interface for the goods endpoints. Each call returns an Observable of a BaseRsp
 * wrapping a list, and kePrefix fills the {kePrefix} segment of the path.
 */
package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.snke.goods.Goods;
import com.vallenix.android.snke.goods.GoodsType;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Goods on sale, by category.
 */
public interface GoodsApi {
    @GET("/android/{kePrefix}/v3/goods/types")
    Observable<BaseRsp<List<GoodsType>>> listGoodsTypes(@Path("kePrefix") String kePrefix);

    /**
     * Pages with the start and len query values, and filters with the type query value.
     */
    @GET("/android/{kePrefix}/v3/goods")
    Observable<BaseRsp<List<Goods>>> listGoods(@Path("kePrefix") String kePrefix,
                                               @Query("type") int type,
                                               @Query("start") int start,
                                               @Query("len") int len);
}
