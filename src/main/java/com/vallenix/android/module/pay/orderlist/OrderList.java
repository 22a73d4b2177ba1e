package com.vallenix.android.module.pay.orderlist;

import com.vallenix.android.common.data.BaseData;

import java.util.ArrayList;
import java.util.List;

/** A page of the user's orders, and whether more follow. */
public class OrderList extends BaseData {
    private List<UserOrder> list = new ArrayList<>();
    private boolean hasMore;

    public List<UserOrder> getList() {
        return list;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /** What an order row asks of its list. */
    public interface OrderCallback {
        void cancelOrder(UserOrder order);
    }
}
