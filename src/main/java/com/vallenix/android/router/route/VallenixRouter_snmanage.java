/*
 * Declares nine activity routes covering batch-number lookup and its result, brand selection,
 * feedback, item editing, the item list, reminders, and bar-code scanning and its result. Every
 * entry passes Integer.MAX_VALUE as its numeric argument. The target classes are imported at the
 * top, whereas most of the other route tables write them fully qualified inline. Each call returns
 * a newly built list in the order the entries are added.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.module.snmanage.add.ItemAddActivity;
import com.vallenix.android.module.snmanage.barcode.result.BarCodeQueryResultActivity;
import com.vallenix.android.module.snmanage.barcode.scan.BarCodeActivity;
import com.vallenix.android.module.snmanage.batchnumber.query.BatchNumberQueryActivity;
import com.vallenix.android.module.snmanage.batchnumber.result.BatchNumberQueryResultActivity;
import com.vallenix.android.module.snmanage.brand.BrandSelectActivity;
import com.vallenix.android.module.snmanage.feedback.FeedbackActivity;
import com.vallenix.android.module.snmanage.manage.ItemManageActivity;
import com.vallenix.android.module.snmanage.remind.RemindSetActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_snmanage implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMetaList = new ArrayList<>();
        // The four /batch_number paths come first: query, query_result, brand_select and feedback.
        // Each is fixed text with no placeholders.
        routeMetaList.add(new RouteMeta("/batch_number/query", Integer.MAX_VALUE,
                BatchNumberQueryActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/batch_number/query_result", Integer.MAX_VALUE,
                BatchNumberQueryResultActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/batch_number/brand_select", Integer.MAX_VALUE,
                BrandSelectActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/batch_number/feedback", Integer.MAX_VALUE,
                FeedbackActivity.class, RouteMeta.Type.ACTIVITY));
        // The path ends in "edit" but its target is ItemAddActivity, so go by the class, not the
        // path, when tracing this route.
        routeMetaList.add(new RouteMeta("/item_management/edit", Integer.MAX_VALUE,
                ItemAddActivity.class, RouteMeta.Type.ACTIVITY));
        // This path starts with /userItem rather than the /item_management prefix its neighbours
        // use, and it opens ItemManageActivity.
        routeMetaList.add(new RouteMeta("/userItem/list", Integer.MAX_VALUE,
                ItemManageActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/item_management/remind", Integer.MAX_VALUE,
                RemindSetActivity.class, RouteMeta.Type.ACTIVITY));
        // "/item_management/bar_code/query_result" extends the next entry's
        // "/item_management/bar_code" by one segment. Both are listed, with the longer one first.
        routeMetaList.add(new RouteMeta("/item_management/bar_code/query_result", Integer.MAX_VALUE,
                BarCodeQueryResultActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/item_management/bar_code", Integer.MAX_VALUE,
                BarCodeActivity.class, RouteMeta.Type.ACTIVITY));
        return routeMetaList;
    }
}
