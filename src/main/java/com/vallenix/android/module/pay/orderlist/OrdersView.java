package com.vallenix.android.module.pay.orderlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.paging.R;

import unnamed.OrdersAdapter;

/** The order list's views (load_list_view): the list, and a hint for an empty or failed list. */
public class OrdersView {
    private RecyclerView listView;
    private TextView hintView;
    private OrdersPresenter presenter;

    public View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.load_list_view, container, false);
        listView = root.findViewById(R.id.list_view);
        hintView = root.findViewById(R.id.list_hint);
        listView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        return root;
    }

    /** Shows the presenter's orders through the adapter; start() loads the first page. */
    public OrdersView bind(LifecycleOwner owner, OrdersPresenter presenter, OrdersAdapter adapter) {
        this.presenter = presenter;
        listView.setAdapter(adapter);
        presenter.attach(this, adapter);
        return this;
    }

    public void start() {
        presenter.refresh();
    }

    /** Empty list: the hint says so; failed first page: the hint retries on a tap. */
    void showHint(boolean empty, boolean failed) {
        if (empty && failed) {
            hintView.setText(R.string.click_retry_network_request);
            hintView.setOnClickListener(v -> presenter.refresh());
        } else if (empty) {
            hintView.setText("暂无订单");
            hintView.setOnClickListener(null);
        }
        hintView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
