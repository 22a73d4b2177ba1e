/*
 * A Retrofit interface for one managed item and its supporting calls. Every call returns an
 * Observable of a BaseRsp, and getInstance builds it on the "shouna" service host with a trailing
 * slash. Picture uploads take two steps: getUploadUrls is asked for a number of OssUploader slots,
 * and the pictures are then sent through those slots.
 */
package unnamed

import com.vallenix.android.module.snmanage.add.ItemDetail
import com.vallenix.android.module.snmanage.add.OpenItemParams
import com.vallenix.android.module.snmanage.add.SaveItemReqParams
import com.vallenix.android.module.snmanage.barcode.result.ProductInfo
import com.vallenix.android.module.snmanage.feedback.OssUploader
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * One item of the user's item management: its detail, saving, opening, using up and deleting,
 * the upload slots for its pictures, and the product that a bar code names.
 */
interface ItemApi {
    /**
     * Each path starts with "/", so Retrofit resolves it from the root of the host rather than
     * under any path part of the base URL.
     */
    @GET("/android/user-items/{id}")
    fun getItemDetail(@Path("id") id: Long): Observable<BaseRsp<ItemDetail>>

    @POST("/android/user-items")
    fun saveItem(@Body params: SaveItemReqParams): Observable<BaseRsp<Int>>

    @POST("/android/user-items/open")
    fun openItem(@Body params: OpenItemParams): Observable<BaseRsp<Boolean>>

    /**
     * The item id goes into the path, and the response body holds a Boolean.
     */
    @POST("/android/user-items/{id}/use-out")
    fun useOutOf(@Path("id") id: Long): Observable<BaseRsp<Boolean>>

    @DELETE("/android/user-items/{id}")
    fun delete(@Path("id") id: Long): Observable<BaseRsp<Boolean>>

    /**
     * count is the number of OssUploader entries requested, one per picture.
     */
    @POST("/android/user-items/upload-urls")
    fun getUploadUrls(@Query("count") count: Int): Observable<BaseRsp<List<OssUploader>>>

    /**
     * The bar code is sent as a query parameter, and the matching ProductInfo comes back.
     */
    @GET("/android/bar-code/query")
    fun queryBarCode(@Query("barCode") barCode: String): Observable<BaseRsp<ProductInfo>>

    companion object {
        @JvmStatic
        fun getInstance(): ItemApi =
            ServiceFactory.getInstance().create(ApiHosts.buildServiceHost("shouna") + "/", ItemApi::class.java)
    }
}
