/*
 * Opens each order screen the way the app does. Router.getInstance().open starts it from a bare
 * FbActivity; the started intent is checked and then built into the activity, and the main looper
 * is idled. Rows are read after a fixed measure and layout. The tests cover three cases: the order
 * list with cancelling an unpaid order, an order's detail given as a UserOrder extra, and
 * logistics given either as a LogisticsItem or only a productSetId.
 */
package com.vallenix.android.snpay;

import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.module.address.logistics.data.LogisticsItem;
import com.vallenix.android.snpay.logistics.LogisticsDetailActivity;
import com.vallenix.android.snpay.orderdetail.OrderDetailActivity;
import com.vallenix.android.snpay.orderlist.OrdersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStubServer;
import unnamed.GsonProvider;
import unnamed.RouteRequest;
import unnamed.Router;

/** The order list, an order's detail and its logistics, opened from their routes against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * The activity every route is opened from; a fresh one is built before each test.
     */
    private FbActivity from;

    @Before
    public void start() {
        // The server and config are ready before the launching activity is built.
        ApiStubServer.start();
        TestAppConfig.install();
        from = Robolectric.buildActivity(FbActivity.class).setup().get();
    }

    /**
     * Fails the test if the router refuses the request or starts a different screen. Otherwise it
     * builds the started screen and returns it once the main looper has idled.
     */
    private <T extends Activity> T open(Class<T> screen, RouteRequest request) {
        assertTrue(Router.getInstance().open(from, request));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        // Idling runs the work posted to the main looper during setup before the caller reads any
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The list is measured at exactly 1080 wide and at most 3000 high, then laid out in that box,
     * so getChildAt finds the row. Calling it again re-lays the list, so rows reflect changes such
     * as the cancel below.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 3000);
        return list.getChildAt(position);
    }

    /**
     * Assumes the view with this id is a TextView. A missing id gives null, and getText then
     * throws NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheOrdersAndCancelsAnUnpaidOne() {
        OrdersActivity activity = open(OrdersActivity.class, new RouteRequest.Builder().path("/pay/orders").build());
        RecyclerView list = activity.findViewById(R.id.list_view);
        // Row 0 is the unpaid order 20001. Row 1 is a paid order with a visible logistics button.
        View unpaid = row(list, 0);
        assertEquals("订单编号：20001", text(unpaid, R.id.order_id));
        assertEquals("未支付", text(unpaid, R.id.pay_status));
        assertEquals("行测系统班", text(unpaid, R.id.title));
        assertEquals("取消订单", text(unpaid, R.id.cancel));
        View paid = row(list, 1);
        assertEquals("支付成功", text(paid, R.id.pay_status));
        assertEquals(View.VISIBLE, paid.findViewById(R.id.logistics).getVisibility());
        assertEquals("查看物流", text(paid, R.id.logistics));

        // Row 0 is cancelled by tapping its cancel button. After idling, the row is laid out again
        // and shows the cancelled state with the button gone.
        assertTrue(tap(unpaid.findViewById(R.id.cancel)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已取消", text(row(list, 0), R.id.pay_status));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.cancel).getVisibility());
    }

    @Test
    public void showsAnOrderInFull() {
        // The UserOrder extra is parsed from JSON holding only id 20002. The status and items
        // checked below are not in the extra.
        OrderDetailActivity activity = open(OrderDetailActivity.class, new RouteRequest.Builder()
                .path("/pay/orders/detail").extra("userOrder", GsonProvider.getGson2().fromJson("{\"id\":20002}",
                        com.vallenix.android.module.pay.orderlist.UserOrder.class)).build());
        assertEquals("支付成功", text(activity.getWindow().getDecorView(), R.id.order_status));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Row 0 of the detail list carries the order number and row 1 the first item.
        assertEquals("20002", text(row(list, 0), R.id.order_number));
        assertEquals("申论教材", text(row(list, 1), R.id.title));
    }

    @Test
    public void showsAShipmentsTracksOrThatNothingIsSentYet() {
        // The LogisticsItem carries a company, a tracking number and a tracks path. The first
        // track row is read from express_tracker.
        LogisticsItem shipment = GsonProvider.getGson2().fromJson("{\"logisticsCompany\":\"顺丰速运\","
                + "\"logisticsOrderId\":\"SF1001\",\"logisticsUrl\":\"/android/user/logistics/tracks/SF1001\"}", LogisticsItem.class);
        LogisticsDetailActivity activity = open(LogisticsDetailActivity.class, new RouteRequest.Builder()
                .path("/logistics/detail").extra("logisticsInfo", shipment).build());
        View root = activity.getWindow().getDecorView();
        assertEquals("顺丰速运", text(root, R.id.express));
        assertEquals("SF1001", text(root, R.id.express_number));
        assertEquals("快件已签收", text(row(activity.findViewById(R.id.express_tracker), 0), R.id.track_content));

        // A second screen opened with only a productSetId and no LogisticsItem shows the
        // not-yet-shipped message in its error view.
        LogisticsDetailActivity none = open(LogisticsDetailActivity.class, new RouteRequest.Builder()
                .path("/logistics/detail").extra("productSetId", "7").build());
        assertEquals("商品还未发货", text(none.getWindow().getDecorView(), R.id.error_message));
    }
}
