/*
 * Registers four order and logistics activity routes, each with the numeric argument 1. Two of
 * them, "/pay/orders" and "/logistics", open the same OrdersActivity.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_snpay implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMetaList = new ArrayList<>();
        routeMetaList.add(new RouteMeta("/logistics/detail", 1,
                com.vallenix.android.snpay.logistics.LogisticsDetailActivity.class, RouteMeta.Type.ACTIVITY));
        // "/pay/orders/detail" is added before its own prefix "/pay/orders". Both are fixed paths
        // with no placeholders.
        routeMetaList.add(new RouteMeta("/pay/orders/detail", 1,
                com.vallenix.android.snpay.orderdetail.OrderDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/pay/orders", 1,
                com.vallenix.android.snpay.orderlist.OrdersActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/logistics", 1,
                com.vallenix.android.snpay.orderlist.OrdersActivity.class, RouteMeta.Type.ACTIVITY));
        return routeMetaList;
    }
}
