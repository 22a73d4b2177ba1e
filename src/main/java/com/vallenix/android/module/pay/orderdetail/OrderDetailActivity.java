/*
 * Shows one order in detail: onCreate asks the view model to load the order by the id it was
 * opened with, and each loaded order goes through renderOrderDetail, which draws the status line
 * and restarts a one-second timer. The timer's runnable redraws the status and posts itself again
 * only while the order is payable, so the countdown stops by itself at expiry; onDestroy removes
 * it.
 */
package com.vallenix.android.module.pay.orderdetail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.pay.databinding.PayOrderDetailActivityBinding;
import com.vallenix.android.module.pay.orderlist.UserOrder;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.viewbinding.ViewBinding;

import java.util.concurrent.TimeUnit;

import unnamed.OrderDetailAdapter;

/**
 * One order in full, loaded by the id of the order it is opened with; a screen renders it in
 * renderOrderDetail. Above the list, the status line counts an unpaid order down every second.
 */
public class OrderDetailActivity extends BaseActivity {

    @ViewBinding
    protected PayOrderDetailActivityBinding binding;
    @RequestParam
    protected UserOrder userOrder;
    @RequestParam
    protected String launchSource;
    protected OrderDetailAdapter adapter;
    /** The address chosen for the order's shipment, while the address list is open. */
    protected long addressId;
    protected OrderDetailViewModel viewModel;
    /**
     * Bound to the main looper, so the runnable touches the views on the UI thread.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            renderOrderStatus(viewModel, userOrder);
            if (userOrder != null && userOrder.isPayable()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(OrderDetailViewModel.class);
        viewModel.getOrder().observe(this, order -> renderOrderDetail(viewModel, order));
        // loadFailed starts false, so its first delivery shows nothing; only a failed load shows
        // the toast.
        viewModel.getLoadFailed().observe(this, failed -> {
            if (failed) {
                ToastUtils.showShort("订单加载失败");
            }
        });
        if (userOrder != null) {
            viewModel.load(userOrder.getId());
        }
    }

    protected void renderOrderDetail(OrderDetailViewModel orderDetailViewModel, UserOrder userOrder) {
        // Keeps the loaded order so the runnable counts down from its data, not from the order
        // passed at launch.
        this.userOrder = userOrder;
        renderOrderStatus(orderDetailViewModel, userOrder);
        // Removing first keeps a single timer chain running when a new order arrives.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    /** "已取消", "支付成功", or for an unpaid order the time left before it cancels itself. */
    protected void renderOrderStatus(OrderDetailViewModel orderDetailViewModel, UserOrder userOrder) {
        if (userOrder == null) {
            return;
        }
        switch (userOrder.getStatus()) {
            case -1:
                binding.orderStatus.setText("已取消");
                break;
            case 1:
                binding.orderStatus.setText("支付成功");
                break;
            case 0:
                // The time left is clamped at zero; e.g. 125000 ms left gives 2 minutes, and
                // 125000 − 120000 = 5000 ms gives 5 seconds.
                long left = Math.max(0, userOrder.getExpiredTime() - System.currentTimeMillis());
                long minutes = TimeUnit.MILLISECONDS.toMinutes(left);
                long seconds = TimeUnit.MILLISECONDS.toSeconds(left - TimeUnit.MINUTES.toMillis(minutes));
                // Once no time is left, the order reads as cancelled even while its status is
                // still 0.
                binding.orderStatus.setText(left > 0
                        ? String.format("未支付，%d分%d秒后订单自动取消", minutes, seconds) : "已取消");
                break;
            default:
                binding.orderStatus.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the chain so no redraw is posted after the screen is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
