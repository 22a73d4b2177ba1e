package com.vallenix.android.module.pay.orderlist;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.module.address.logistics.data.LogisticsItem;
import com.vallenix.android.module.address.logistics.data.ProductExpress;
import com.vallenix.android.module.pay.data.DiscountInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * An order of the user: status -1 cancelled, 0 unpaid (until expiredTime), 1 paid; its products,
 * fees, and the shipment of its physical products.
 */
public class UserOrder extends BaseData {
    private long id;
    private int status;
    private double totalFee;
    private double payFee;
    private long createdTime;
    private long expiredTime;
    private boolean point;
    private int payPoint;
    private boolean earnestOrder;
    private List<UserOrderItem> items = new ArrayList<>();
    private LogisticsItem logisticsInfo;
    private DiscountInfo discount;
    /** The Huabei instalments the order is paid in, if any. */
    public DiscountInfo.InstalmentInfo instalmentInfo;

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public double getPayFee() {
        return payFee;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public boolean isPoint() {
        return point;
    }

    public int getPayPoint() {
        return payPoint;
    }

    public boolean isEarnestOrder() {
        return earnestOrder;
    }

    public List<UserOrderItem> getItems() {
        return items;
    }

    public LogisticsItem getLogisticsInfo() {
        return logisticsInfo;
    }

    public DiscountInfo getDiscount() {
        return discount;
    }

    /** Whether the order waits for payment and may still be paid. */
    public boolean isPayable() {
        return status == 0 && System.currentTimeMillis() < expiredTime;
    }

    /** The products as the logistics page lists a package's content: title and quantity. */
    public List<ProductExpress.ProductSet> items2ProductSet() {
        List<ProductExpress.ProductSet> sets = new ArrayList<>();
        for (UserOrderItem item : items) {
            sets.add(new ProductExpress.ProductSet(item.getContentTitle(), item.getQuantity()));
        }
        return sets;
    }
}
