package unnamed;

import com.vallenix.android.module.pay.data.RequestOrder;
import com.vallenix.android.module.pay.huabei.pay.PayPresenter;

/**
 * What a pay callback does by default when an order's payment starts: nothing, the order is
 * already logged by the presenter.
 */
public class PayCallbackDefaults {
    public static void onPayStart(PayPresenter.PayCallback callback, String orderId, RequestOrder requestOrder) {
    }
}
