package com.vallenix.android.module.pay.orderlist;

import com.vallenix.android.retrofit.observer.BaseRspObserver;

import unnamed.OrderApi;
import unnamed.OrdersAdapter;

/** Loads the user's orders a page (PAGE_SIZE) at a time into the adapter. */
public class OrdersPresenter {
    public static final int PAGE_SIZE = 15;

    private OrdersView view;
    private OrdersAdapter adapter;
    private boolean loading;
    private boolean hasMore = true;

    void attach(OrdersView view, OrdersAdapter adapter) {
        this.view = view;
        this.adapter = adapter;
    }

    public void refresh() {
        hasMore = true;
        load(0);
    }

    /** The list's end came into view with count orders shown: the next page loads, once, if there is one. */
    public void onToggle(int count) {
        if (hasMore && !loading) {
            load(count);
        }
    }

    private void load(int start) {
        loading = true;
        OrderApi.getInstance().listOrders(start, PAGE_SIZE).subscribe(new BaseRspObserver<OrderList>() {
            @Override
            public void onSuccess(OrderList page) {
                loading = false;
                hasMore = page.isHasMore();
                if (start == 0) {
                    adapter.setOrders(page.getList());
                } else {
                    adapter.addOrders(page.getList());
                }
                view.showHint(adapter.getItemCount() == 0, false);
            }

            @Override
            public void onFailed(int code, Throwable e) {
                loading = false;
                view.showHint(adapter.getItemCount() == 0, true);
            }
        });
    }
}
