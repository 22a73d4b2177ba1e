/*
 * Builds the route table for sales, order and payment screens. routeList creates a new ArrayList,
 * adds 16 RouteMeta entries and returns it. Each entry pairs a path pattern with an activity
 * class, the constant 2147483647 and RouteMeta.Type.ACTIVITY. Several classes have two paths each,
 * and no state is kept between calls.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.business.salecenter.SaleCentersActivity;
import com.vallenix.android.business.sales_view.SalesCommentsActivity;
import com.vallenix.android.business.sales_view.group.subpage.comment.SalesCommentsActivityNew;
import com.vallenix.android.business.sales_view.group.subpage.select_teacher.SelectTeacherActivity;
import com.vallenix.android.module.pay.activity.PointsBuyActivity;
import com.vallenix.android.module.pay.couponlist.SelectCouponGroupActivity;
import com.vallenix.android.module.pay.couponlist.UserCouponGroupActivity;
import com.vallenix.android.module.pay.huabei.SaleCenterPayActivity;
import com.vallenix.android.module.pay.orderdetail.OrderDetailActivity;
import com.vallenix.android.module.pay.orderdetail.OrderGiftExpressActivity;
import com.vallenix.android.module.pay.orderlist.FinalOrdersActivity;
import com.vallenix.android.module.pay.orderlist.OrdersActivity;
import com.vallenix.android.module.pay.payagreement.PayAgreementActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_pay implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMeta = new ArrayList<>();
        // Both sales comments paths end in two brace segments, {typeId} then {targetId}. The new
        // variant on the next line adds a fixed new segment before them and targets a different
        // class.
        routeMeta.add(new RouteMeta("/sales/comments/{typeId}/{targetId}", 2147483647, SalesCommentsActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/sales/comments/new/{typeId}/{targetId}", 2147483647, SalesCommentsActivityNew.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/sales/group/selectTeacher", 2147483647, SelectTeacherActivity.class, RouteMeta.Type.ACTIVITY));
        // Shares its prefix and its class with the next entry. The stored text {centerId:\d+}
        // allows only one or more digits in regular-expression notation, while {bizName} has no
        // such suffix.
        routeMeta.add(new RouteMeta("/sale/guide/center/{centerId:\\d+}", 2147483647, SaleCentersActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/sale/guide/center/{bizName}", 2147483647, SaleCentersActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/pay/agreement", 2147483647, PayAgreementActivity.class, RouteMeta.Type.ACTIVITY));
        // A second path to PayAgreementActivity besides /pay/agreement. It starts with a
        // {kePrefix} segment and has {lectureId} in the middle.
        routeMeta.add(new RouteMeta("/{kePrefix}/lecture/{lectureId}/smallclass/agreement", 2147483647, PayAgreementActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/{kePrefix}/points/pay/{productId}", 2147483647, PointsBuyActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/sale/center/pay", 2147483647, SaleCenterPayActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/order/gift/express", 2147483647, OrderGiftExpressActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/pay/orders/detail", 2147483647, OrderDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/pay/orders", 2147483647, OrdersActivity.class, RouteMeta.Type.ACTIVITY));
        // /logistics targets the same OrdersActivity as /pay/orders above, so both paths reach one
        // screen.
        routeMeta.add(new RouteMeta("/logistics", 2147483647, OrdersActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/pay/finalOrders", 2147483647, FinalOrdersActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/pay/coupons", 2147483647, UserCouponGroupActivity.class, RouteMeta.Type.ACTIVITY));
        routeMeta.add(new RouteMeta("/pay/coupons/select", 2147483647, SelectCouponGroupActivity.class, RouteMeta.Type.ACTIVITY));
        return routeMeta;
    }
}
