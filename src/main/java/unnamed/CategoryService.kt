/*
 * A Retrofit interface for the category endpoints on the shouna service host. Each call returns an
 * Observable that sends its request when subscribed, with the server's answer wrapped in BaseRsp.
 */
package unnamed

import com.vallenix.android.module.snmanage.manage.ItemCatType
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The user's item categories: list, add (answers the new id) and delete.
 */
interface CategoryService {
    @GET("/android/user-items/categories")
    fun listCategories(): Observable<BaseRsp<MutableList<ItemCatType>>>

    @POST("/android/user-items/categories")
    fun addCategory(@Body category: ItemCatType): Observable<BaseRsp<Long>>

    @DELETE("/android/user-items/categories/{catId}")
    fun deleteCategory(@Path("catId") catId: Long): Observable<BaseRsp<Boolean>>

    companion object {
        // @JvmStatic lets Java callers write CategoryService.getInstance(). Each call asks
        // ServiceFactory again, using the host name with a trailing slash.
        @JvmStatic
        fun getInstance(): CategoryService =
            ServiceFactory.getInstance().create(ApiHosts.buildServiceHost("shouna") + "/", CategoryService::class.java)
    }
}
