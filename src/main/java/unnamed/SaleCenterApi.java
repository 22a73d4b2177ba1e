package unnamed;

import com.vallenix.android.business.salecenter.data.FullGuideCenter;
import com.vallenix.android.business.salecenter.data.GuideCenter;
import com.vallenix.android.business.salecenter.data.ProductDescription;
import com.vallenix.android.business.salecenter.data.SaleContent;
import com.vallenix.android.business.sales_view.SalesElement;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The sale center's endpoints.
 */
public interface SaleCenterApi {

    static SaleCenterApi getInstance() {
        return RetrofitClient.getInstance().create(ApiConfig.getBaseUrl() + "/", SaleCenterApi.class);
    }

    /** A sale centre with the contents it sells. */
    class SaleCenterPage extends BaseData {
        public GuideCenter.SaleCenter saleCenter;
        public List<SaleContent> contents;
    }

    /** A sale centre, with the contents it sells. */
    @GET("/android/v3/sale_centers/{centerId}")
    Observable<BaseRsp<SaleCenterPage>> getSaleCenter(@Path("centerId") long centerId);

    /** The sale guide of a content, with the product description that its page shows. */
    @GET("/android/v3/sale_guides/content")
    Observable<BaseRsp<FullGuideCenter.SaleGuide>> getSaleGuide(@Query("contentType") int contentType,
            @Query("contentId") long contentId);

    /** A page of a teacher module's teachers, from offset. */
    @GET("/android/v3/sale_guides/modules/{groupId}/teachers")
    Observable<BaseRsp<List<SalesElement.TeacherWithTag>>> getTeachers(@Path("groupId") long groupId,
            @Query("offset") int offset, @Query("limit") int limit);

    /** A module of a sale guide with all its elements, for its detail. */
    @GET("/android/v3/sale_guides/modules/{groupId}")
    Observable<BaseRsp<ProductDescription.SaleElementGroup>> getSaleElementGroup(@Path("groupId") long groupId);
}
