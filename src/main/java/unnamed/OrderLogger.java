package unnamed;

import java.util.List;

/**
 * Logs the orders whose payment starts, with what they hold, and their end.
 */
public class OrderLogger {
    private Object detail;
    private String orderId;

    public OrderLogger withDetail(List<?> detail) {
        this.detail = detail;
        return this;
    }

    public OrderLogger withOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public void commit() {
        Tracker.create().put("order_id", orderId).put("order_detail", JsonUtils.toJson(detail)).track("fb_pay_start");
    }

    public void finish() {
        Tracker.create().put("order_id", orderId).track("fb_pay_end");
    }
}
