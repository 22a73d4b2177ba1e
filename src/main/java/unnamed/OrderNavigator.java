package unnamed;

import android.app.Activity;

import com.vallenix.android.module.pay.orderlist.UserOrder;

/** Opens an order's detail page (request code 100), telling it where the user came from. */
public class OrderNavigator {

    public static void openDetail(Activity activity, String launchSource, UserOrder order) {
        RouteRequest request = new RouteRequest.Builder()
                .path("/pay/orders/detail")
                .extra("userOrder", order)
                .extra("launchSource", launchSource)
                .requestCode(100)
                .build();
        Router.getInstance().open(activity, request);
    }
}
