/*
 * Static helpers that open app screens through Router by path, passing data as route extras. Two
 * of them, openEditItem and openBarCodeScan, first call redirectToLoginIfNeeded and stop if it
 * sent the user to login. The other five open their path directly, without the check.
 */
package unnamed

import android.content.Context
import com.vallenix.android.module.snmanage.barcode.result.ProductInfo
import com.vallenix.android.module.snmanage.batchnumber.result.BrandData

class ItemRouter {

    companion object {

        /**
         * Returns true after opening the login route, so the caller must not continue. false means
         * the user is logged in and nothing was opened.
         */
        fun redirectToLoginIfNeeded(context: Context): Boolean {
            if (AccountManager.getInstance().isNotLoggedIn()) {
                Router.getInstance().open(context, "/login/router")
                return true
            }
            return false
        }

        /**
         * info may be null, and it is forwarded as the productInfo extra as it is.
         */
        fun openEditItem(context: Context, info: ProductInfo?) {
            if (redirectToLoginIfNeeded(context)) {
                return
            }
            Router.getInstance().open(
                context,
                RouteRequest.Builder().path("/item_management/edit").extra("productInfo", info).build()
            )
        }

        /**
         * Opens the same edit path as openEditItem, but with an itemId extra and without the login
         * check.
         */
        fun openEditItemById(context: Context, id: Long) {
            Router.getInstance().open(
                context,
                RouteRequest.Builder().path("/item_management/edit").extra("itemId", id).build()
            )
        }

        /**
         * A third entry into the edit path, carrying the brand under its own extra key; it also
         * skips the login check.
         */
        fun openEditBrand(context: Context, brand: BrandData) {
            Router.getInstance().open(
                context,
                RouteRequest.Builder().path("/item_management/edit").extra("brand", brand).build()
            )
        }

        fun openBarCodeScan(context: Context) {
            if (redirectToLoginIfNeeded(context)) {
                return
            }
            Router.getInstance().open(context, "/item_management/bar_code")
        }

        /**
         * No login check here, unlike openBarCodeScan, which leads to this screen.
         */
        fun openBarCodeResult(context: Context, info: ProductInfo) {
            Router.getInstance().open(
                context,
                RouteRequest.Builder().path("/item_management/bar_code/query_result")
                    .extra("productInfo", info)
                    .build()
            )
        }

        fun openUserItemList(context: Context) {
            Router.getInstance().open(context, "/userItem/list")
        }

        fun openBatchNumberQuery(context: Context) {
            Router.getInstance().open(context, "/batch_number/query")
        }
    }
}
