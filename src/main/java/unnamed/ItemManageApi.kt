/*
 * A Retrofit interface for the item list screen. It fetches the category types, the item
 * statistics for a request's parameters, and one list of items per request. Each call returns an
 * Observable of a BaseRsp, and getInstance builds the interface on the "shouna" service host with
 * a trailing slash.
 */
package unnamed

import com.vallenix.android.module.snmanage.manage.ItemCatType
import com.vallenix.android.module.snmanage.manage.ItemData
import com.vallenix.android.module.snmanage.manage.ItemListReqParams
import com.vallenix.android.module.snmanage.manage.ItemManageStat
import com.vallenix.android.module.snmanage.manage.UserItemStatReqParams
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The user's item list: its categories, the count of items a status within the chosen
 * categories, and one page of the items.
 */
interface ItemManageApi {
    @GET("/android/user-items/categories")
    fun getCategories(): Observable<BaseRsp<List<ItemCatType>>>

    /**
     * The filter is sent as a JSON body in a POST, and the statistics come back in an
     * ItemManageStat.
     */
    @POST("/android/user-items/stat")
    fun getItemsStat(@Body params: UserItemStatReqParams): Observable<BaseRsp<ItemManageStat>>

    /**
     * The request parameters travel in the POST body rather than the query, and each call returns
     * the list for those parameters.
     */
    @POST("/android/user-items/list")
    fun getItems(@Body params: ItemListReqParams): Observable<BaseRsp<List<ItemData>>>

    companion object {
        @JvmStatic
        fun getInstance(): ItemManageApi =
            ServiceFactory.getInstance().create(ApiHosts.buildServiceHost("shouna") + "/", ItemManageApi::class.java)
    }
}
