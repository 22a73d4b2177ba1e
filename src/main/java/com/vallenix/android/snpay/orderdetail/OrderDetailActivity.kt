/*
 * Customizes the order-detail screen at /pay/orders/detail. Each render rebuilds a vertical list
 * from the given UserOrder, then hands status display back to the base class. Picking an address
 * in the list records its id and opens the address list through the router with a request code.
 */
package com.vallenix.android.snpay.orderdetail

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vallenix.android.module.pay.orderdetail.OrderDetailViewModel
import com.vallenix.android.module.pay.orderlist.UserOrder
import com.vallenix.android.router.annotation.Route

import unnamed.ListItemDecoration
import unnamed.OrderDetailAdapter
import unnamed.RouteRequest
import unnamed.Router
import unnamed.StatusBarUtils

@Route(value = ["/pay/orders/detail"], priority = 1)
class OrderDetailActivity : com.vallenix.android.module.pay.orderdetail.OrderDetailActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setup(window)
    }

    override fun renderOrderDetail(orderDetailViewModel: OrderDetailViewModel, userOrder: UserOrder) {
        this.userOrder = userOrder
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        // renderOrderDetail can run more than once, so the decoration is added only on the first
        // pass; otherwise the spacing would stack up.
        if (binding.recyclerView.getItemDecorationCount() == 0) {
            binding.recyclerView.addItemDecoration(ListItemDecoration(-10, 1))
        }
        // A new adapter is built for each render and bound to the order passed in.
        adapter =
            OrderDetailAdapter(this, userOrder) { addressId -> chooseAddress(addressId) }
        binding.recyclerView.setAdapter(adapter)
        // Removing before posting keeps at most one copy of runnable queued, however often the
        // detail is re-rendered.
        handler.removeCallbacks(runnable)
        handler.post(runnable)
        renderOrderStatus(orderDetailViewModel, userOrder)
    }

    private fun chooseAddress(addressId: Long) {
        this.addressId = addressId
        val request = RouteRequest.Builder()
            .uri("/user/address/list")
            .addParam("mode", 2)
            .requestCode(101)
            .build()
        Router.getInstance().open(this, request)
    }
}
