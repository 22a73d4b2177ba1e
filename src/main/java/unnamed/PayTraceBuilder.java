package unnamed;

import com.vallenix.android.module.pay.data.RequestOrder;

import java.util.List;

/**
 * Records an order that a payment is made for: its contents and its id, sent as one
 * "pay/order" event when committed.
 */
public class PayTraceBuilder {

    private List<RequestOrder.Item> contents;
    private String orderId;

    public PayTraceBuilder contents(List<RequestOrder.Item> contents) {
        this.contents = contents;
        return this;
    }

    public PayTraceBuilder orderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public void commit() {
        Tracker.create().put("orderId", orderId).put("contents", contents).track("pay/order");
    }
}
