/*
 * Gathers route metadata from many separately compiled route table classes into one list, finding
 * each table only by its fully qualified name at run time. routeList walks a fixed sequence of
 * names and hands each one to parseRouteList. That method loads and instantiates the class
 * reflectively, asks it for its own routeList, and the result is appended. A table that cannot be
 * loaded or built, or whose routeList throws an exception, is logged and treated as empty, so the
 * remaining tables still load. No state is kept between calls: every call repeats every lookup and
 * builds a new list.
 */
package com.vallenix.android.router.route;

import android.util.Log;

import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.RouteProvider;

/**
 * Holds no fields and caches nothing. Because it implements RouteProvider itself, code that
 * consumes a single table's routeList can consume the merged list through the same interface.
 */
public class RouterHub implements RouteProvider {
    // Loads a module's generated route table by class name; a module without one contributes no routes.
    private List<RouteMeta> parseRouteList(String className) {
        // The try spans both building the table and calling its routeList, so an exception from
        // either drops that whole table, and nothing it produced before failing is kept. Only
        // Exception subclasses are caught. Errors such as ExceptionInInitializerError from a
        // failing static initializer, or NoClassDefFoundError from a missing dependency, are not
        // caught and propagate out through routeList to its caller.
        try {
            // Class.forName also runs the class's static initializers. newInstance needs an
            // accessible no-argument constructor, and the cast needs the class to implement
            // RouteProvider.
            RouteProvider routeTable = (RouteProvider) Class.forName(className).newInstance();
            // The table's list is handed back as is. A null return is not caught here: routeList
            // passes it to ArrayList.addAll, which throws NullPointerException outside this try. A
            // non-null list is only read, since addAll copies its elements into the hub's own
            // list.
            return routeTable.routeList();
        } catch (Exception e) {
            // The message says not found for every kind of failure, including a failed cast or an
            // exception thrown inside the table's routeList. The exception object is not logged,
            // so this line alone does not tell the causes apart.
            Log.d("Router", className + " not found");
            // Collections.emptyList returns an immutable list, which is enough here because the
            // only caller reads it through addAll, appending zero elements.
            return Collections.emptyList();
        }
    }

    /**
     * The result is the concatenation of every table's list in call order. For example, if only
     * two tables load and they give 4 and 3 routes, the result has 7 entries, with the 4 from the
     * earlier-called table first.
     */
    @Override
    public List<RouteMeta> routeList() {
        // A new ArrayList is made on each call and returned without wrapping, so the caller owns a
        // mutable list, and changing it affects neither the tables nor later calls. It starts at
        // default capacity and grows as each table is appended.
        List<RouteMeta> routes = new ArrayList<>();

        // Tables are appended in exactly the order written below, and entries are never
        // de-duplicated. A route registered by two tables therefore appears twice, and any lookup
        // that stops at the first or last match depends on this order. The names appear in both
        // single- and double-underscore forms, for example VallenixRouter_epub and
        // VallenixRouter__lib_epub. Each form is tried separately, and any that does not exist adds
        // zero entries. Because tables are reached only through these strings, renaming or moving
        // a table class without editing its string here drops its routes, leaving only a debug log
        // line.
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__business_question"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_shounaset_snsetting"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_uigraphics"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_ui"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_vip_common"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_epub"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_ke"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_setting"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_shounaset_snpay"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_abtest"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_gwy_question"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_dlna"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_uimath"));
        // The __lib name here and the _lib name much further down are separate lookups. When both
        // classes exist, entries from the __lib table come well before those from the _lib table
        // in the result.
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__business_vip"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_vip"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__business_upgrade"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_ocr"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_snmanage"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_uigraphics"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_unitest"));
        // _app is tried here and __app far below, so for a key both register, a front-to-back
        // search finds the _app entry first.
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_app"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_shenlun"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_snaccount"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_smartpen_smartpensdk"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_shenlunset"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_upgrade"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_im"));
        // Likewise _module here precedes __module further down. The many __module_ names that
        // share that prefix are different classes, each looked up by its exact string.
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_module"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_smartpensdk"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_gwyset_notificationcenter"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_paging"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_smartpen_smartpencommon"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_ocr"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_push"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_vip"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_shenlunset_shenlun"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_speech_util"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_mnms"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_util"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_speech_tencent"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_paging"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__business_abtest"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__business_moment"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_shounaset_snhoome"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_viewer"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__business_mnms"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_home"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_gwymkds_mkds"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_snsetting"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_network"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_share"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_moment"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_epubprotocol"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_smartpencommon"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_gwyset_sundries"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_speech_xunfei"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_ubb"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_epub"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__business_push"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_course"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_ke"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_share"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_unicommon"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_address"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_pickimage"));
        // _business comes before the __business table, which is loaded near the end of the list,
        // so its entries lead wherever the two overlap.
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_business"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_question"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_jingpinban"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_snhoome"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_account"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_gwyset"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_ebook"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_ubb"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_speech"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_sundries"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_fenbiui"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_shounaset"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_util"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_smartpen"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_lib"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_kefu"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_notificationcenter"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_logcatcher"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_pdf_viewer"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_rateapp"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_pdf_common"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_ui"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_gwyset"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_kefu"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__business_ke"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_vip_vip"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_mkds"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__business_pay"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_shounaset_snaccount"));
        // _setting_base precedes __module_setting_setting_base, which is tried later. A route
        // present in both appears twice in the result, with the _setting_base copy first.
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_setting_base"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_snquestion"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_pay"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_tiku"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_shenlunset"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_notificationcenter"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_tencent"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_smartpen"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_xunfei"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_jingpinban"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_uimath"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_rxpermission"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_testutil"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_gwymkds"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_shounaset_snmanage"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_gwy_question"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_setting_setting"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__app"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__business_ebook"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_logcatcher"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_downloader"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_snke"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_setting"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_dlna"));
        // Names differing by one letter, such as _snhoome earlier and _snhome here, are different
        // classes. Each is tried, and whichever is absent adds nothing.
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_snhome"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__business_common"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_videoplayer"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__business_downloader"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_shounaset"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_video"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_setting_setting_base"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_network"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_pdf"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_testutil"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_common"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_question_common"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_unicommon"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_videoplayer"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_address"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_video"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_im"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_shounaset_snquestion"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__business_tiku"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_fenbiui"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_rateapp"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__business"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_rxpermission"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_speech"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_snpay"));
        // __module_shounaset_snhome here and __module_shounaset_snhoome earlier follow the same
        // rule: two lookups, two independent contributions.
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_shounaset_snhome"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_pickimage"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_advert"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_shounaset_snke"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__business_mkds"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_home"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_moment"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_pdf"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_question_common"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_epubprotocol"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_course"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__business_advert"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_unitest"));
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_gwymkds"));
        // This is the last table appended, so its entries, if any, end the list. A lookup that
        // keeps the last match for a key would take them over earlier duplicates.
        routes.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_account"));

        // Never null: when no table loads, an empty but mutable ArrayList is returned.
        return routes;
    }
}
