package unnamed

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.Utils

/** Tells the app, by a local broadcast, that the user added an item (with its category's title). */
object AddedItemNotifier {
    @JvmStatic
    fun notifyAdded(category: String?) {
        LocalBroadcastManager.getInstance(Utils.getApp())
            .sendBroadcast(Intent("sn.manage.item.added").putExtra("category", category))
    }
}
