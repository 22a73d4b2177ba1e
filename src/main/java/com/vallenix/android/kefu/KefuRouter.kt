/*
 * Handles the /kefu/chat route by checking for an FbActivity and a logged-in account, showing a
 * notice dialog until it is accepted once, then asking UdeskKefuModule for the current version and
 * re-routing to /kefu/web or /kefu/chat/real. The handle method decides right away whether the
 * route is accepted, but the forwarding happens later, inside the version callback. The notice
 * flag is kept in PrefStore under module.kefu and is set only by the dialog's positive button.
 */
package com.vallenix.android.kefu

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import com.blankj.utilcode.util.SpanUtils
import com.vallenix.android.app.ui.dialog.ConfirmDialog
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.kefu.chat.ChatActivity
import com.vallenix.android.kefu.udesk.UdeskKefuModule
import com.vallenix.android.kefu.udesk.home.ProductInfo
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import unnamed.AccountManager
import unnamed.ActivityFinder
import unnamed.LoginHelper
import unnamed.PrefStore
import unnamed.RouteCallback
import unnamed.RouteHandler
import unnamed.RouteTarget
import unnamed.RouteRequest
import unnamed.Router

@Route("/kefu/chat")
class KefuRouter : RouteTarget {

    @RequestParam
    private var groupId: Long = 0

    @RequestParam
    private var pluginId: Long = 0

    @RequestParam
    private var kefuStaffAccount: String? = null

    @RequestParam
    private var productInfo: ProductInfo? = null

    @RequestParam
    private var orderInfo: ChatActivity.OrderInfo? = null

    @RequestParam
    private var skillGroup: String? = null

    @RequestParam
    private var imAccount: String? = null

    override fun handle(
        context: Context?,
        launcher: RouteHandler?,
        page: RouteRequest?,
        data: Bundle?,
        callback: RouteCallback?
    ): Boolean {
        // Returns false when the context does not resolve to an FbActivity, because its
        // dialogManager is needed for both the progress and the notice dialogs.
        val activity = ActivityFinder.getActivity(context) as? FbActivity ?: return false
        // An anonymous user is sent to login and the route is declined; this method queues nothing
        // to resume after login.
        if (!AccountManager.getInstance().isLogin) {
            LoginHelper.login(activity)
            return false
        }
        // The flag defaults to false, so the dialog keeps appearing until the positive button is
        // pressed once; the negative button leaves the flag unset and only drops this route.
        if (!PrefStore.get("module.kefu", "permission.dialog.showed", false)) {
            showPermissionDialog(activity) {
                if (it) {
                    routeKefu(activity, launcher, page, callback)
                }
            }
        } else {
            routeKefu(activity, launcher, page, callback)
        }
        // True means accepted, even though forwarding is asynchronous and never happens if the
        // dialog is refused or the request has no URL.
        return true
    }

    private fun routeKefu(
        activity: FbActivity,
        launcher: RouteHandler?,
        page: RouteRequest?,
        callback: RouteCallback?
    ) {
        val url = page?.url ?: return
        activity.dialogManager.showProgress(activity, "")
        UdeskKefuModule.loadKefuVersion { kefuVersion ->
            activity.dialogManager.dismissProgress()
            // A null version (request failed with nothing cached) or a disabled flag picks the
            // real chat path; for example, /kefu/chat?groupId=3 becomes /kefu/web?groupId=3 when
            // enabled and /kefu/chat/real?groupId=3 otherwise.
            val npUrl = if (kefuVersion?.udeskEnable == true) {
                url.replace("/kefu/chat", "/kefu/web")
            } else {
                url.replace("/kefu/chat", "/kefu/chat/real")
            }
            // Only the rewritten URL goes into the new request; the incoming Bundle is not
            // forwarded.
            val request = RouteRequest.Builder()
                .url(npUrl)
                .build()
            Router.getInstance().route(activity, launcher, request, callback)
        }
    }

    private fun showPermissionDialog(activity: FbActivity, callback: (Boolean) -> Unit) {
        ConfirmDialog.Builder(activity)
            .setDialogManager(activity.dialogManager)
            .setMessage(
                SpanUtils()
                    .append(activity.getString(R.string.kefu_get_information_prompt))
                    .setBold()
                    .create()
            )
            .setGravity(Gravity.START)
            .setPositiveButton("知道了")
            .setNegativeButton("退出客服")
            .setCancelable(false)
            .setListener(PermissionDialogListener(callback))
            .build()
            .show()
    }

    private class PermissionDialogListener(private val callback: (Boolean) -> Unit) : ConfirmDialog.DialogListener {
        override fun onPositiveClick() {
            PrefStore.put("module.kefu", "permission.dialog.showed", true)
            callback(true)
        }

        override fun onNegativeClick() {
            callback(false)
        }
    }
}
