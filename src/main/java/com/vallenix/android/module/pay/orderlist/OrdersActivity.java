package com.vallenix.android.module.pay.orderlist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.router.annotation.RequestParam;

import unnamed.OrdersAdapter;

/**
 * The user's orders, a page at a time: a screen sets its layout and in initViews puts ordersView
 * in it, bound to its presenter and adapter. While an unpaid order counts down, its row redraws
 * every second; an order opened and changed (request 100) reloads the list.
 */
public class OrdersActivity extends BaseActivity {

    @RequestParam
    protected String launchSource;
    protected OrdersView ordersView = new OrdersView();
    protected OrdersPresenter presenter;
    protected OrdersAdapter adapter;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.hasPayableOrder()) {
                adapter.notifyDataSetChanged();
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    protected void initViews() {
    }

    protected OrdersPresenter createPresenter() {
        return new OrdersPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
