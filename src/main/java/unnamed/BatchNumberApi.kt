/*
 * Declares the Retrofit calls of the batch-number service: the brand lists and the lookup of one
 * brand's batch code. Each reply comes wrapped in BaseRsp as an RxJava Observable.
 */
package unnamed

import com.vallenix.android.module.snmanage.batchnumber.result.BrandData
import com.vallenix.android.module.snmanage.brand.Brand
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The cosmetics batch number service: its brands, and what a batch number of a brand tells.
 */
interface BatchNumberApi {
    @GET("/android/batch-number/brands")
    fun getBrands(): Observable<BaseRsp<List<Brand>>>

    @GET("/android/batch-number/brands/hot")
    fun getHotBrands(): Observable<BaseRsp<List<Brand>>>

    @GET("/android/batch-number/query")
    fun queryBrandData(@Query("brandId") brandId: Long, @Query("batchCode") batchCode: String): Observable<BaseRsp<BrandData>>

    companion object {
        // Retrofit needs a base URL that ends in "/", hence the appended slash.
        @JvmStatic
        fun getInstance(): BatchNumberApi =
            ServiceFactory.getInstance().create(ApiHosts.buildServiceHost("shouna") + "/", BatchNumberApi::class.java)
    }
}
