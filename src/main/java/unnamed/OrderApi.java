/*
 * Retrofit interface for the user's orders, built against ApiHosts.host through ServiceFactory;
 * each call returns an Observable of a BaseRsp wrapper.
 */
package unnamed;

import com.vallenix.android.module.pay.orderlist.OrderList;
import com.vallenix.android.module.pay.orderlist.UserOrder;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The user's orders: a page of them, one in full, and cancelling one. */
public interface OrderApi {

    static OrderApi getInstance() {
        return ServiceFactory.getInstance().getApi(ApiHosts.host, OrderApi.class);
    }

    @GET("/android/user/orders")
    Observable<BaseRsp<OrderList>> listOrders(@Query("start") int start, @Query("len") int len);

    /**
     * The long id is placed into the path, so 42 asks for /android/user/orders/42.
     */
    @GET("/android/user/orders/{orderId}")
    Observable<BaseRsp<UserOrder>> getOrder(@Path("orderId") long orderId);

    /**
     * A POST with no body; only the order id in the path picks the order.
     */
    @POST("/android/user/orders/{orderId}/cancel")
    Observable<BaseRsp<Boolean>> cancelOrder(@Path("orderId") long orderId);
}
