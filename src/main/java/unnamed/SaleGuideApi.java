package unnamed;

import com.vallenix.android.business.salecenter.data.GuideCenter;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The sale guides of a goods (its guide target): the short pages that show what it offers. */
public interface SaleGuideApi {

    static SaleGuideApi get() {
        return RetrofitClient.getInstance().create(ApiConfig.getBaseUrl() + "/", SaleGuideApi.class);
    }

    @GET("/android/v3/sale_guides/targets/{targetId}")
    Observable<BaseRsp<List<GuideCenter.SaleGuide>>> listGuides(@Path("targetId") int targetId, @Query("len") int len,
            @Query("start") int start);
}
