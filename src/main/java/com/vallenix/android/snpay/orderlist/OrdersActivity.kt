/*
 * Customizes the order list at /pay/orders and /logistics. It inflates the shared orders view into
 * this activity's own layout, wires a presenter and an adapter to it, and handles cancel and
 * detail taps. For a cancel, EarnestOrderUtils gets the order first, and the cancel API is called
 * only when that helper does not take it.
 */
package com.vallenix.android.snpay.orderlist

import android.view.ViewGroup

import com.vallenix.android.module.pay.orderlist.EarnestOrderUtils
import com.vallenix.android.module.pay.orderlist.UserOrder
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseApiObserver
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.snpay.R
import unnamed.OrderApi
import unnamed.OrderNavigator
import unnamed.OrdersAdapter
import unnamed.StatisticsLogger
import unnamed.StatusBarUtils

@Route(value = ["/pay/orders", "/logistics"], priority = 1)
class OrdersActivity : com.vallenix.android.module.pay.orderlist.OrdersActivity() {

    override fun getLayoutId(): Int {
        return R.layout.snpay_orders_activity
    }

    override fun initViews() {
        StatusBarUtils.setup(window)
        val container = findViewById<ViewGroup>(R.id.container)!!
        container.addView(ordersView.createView(layoutInflater, container))
        // Both presenter and adapter must exist before bind, which receives them; the toggle
        // lambda reads presenter when it is invoked.
        presenter = createPresenter()
        adapter = OrdersAdapter(
            this,
            { presenter.onToggle(it) },
            { userOrder -> cancelOrder(userOrder) },
            { userOrder -> openOrderDetail(userOrder) }
        )
        ordersView.bind(this, presenter, adapter).start()
        handler.post(runnable)
    }

    private fun cancelOrder(userOrder: UserOrder) {
        // When handleCancel returns true, it has dealt with the order and no request is sent.
        if (!EarnestOrderUtils.handleCancel(this@OrdersActivity, userOrder, null)) {
            OrderApi.getInstance()
                .cancelOrder(userOrder.id)
                .subscribe(object : BaseApiObserver<BaseRsp<Boolean>>(this@OrdersActivity) {

                    override fun onSuccess(data: BaseRsp<Boolean>) {
                        // On success, only the order object itself is updated, to status -1.
                        userOrder.status = -1
                    }
                })
        }
        // Logged in both branches, whether or not a cancel request was sent.
        StatisticsLogger.logEvent(40011302L, "选择操作", "取消订单")
    }

    private fun openOrderDetail(userOrder: UserOrder) {
        OrderNavigator.openDetail(this@OrdersActivity, launchSource, userOrder)
    }
}
