/*
 * Exposes applyConfig as a static Java method taking a SmartpenConfigUtil and a
 * RemoteConfig.SmartpenConfig.
 */
package unnamed

import com.vallenix.android.business.common.RemoteConfig

class SmartpenConfigUtil {
    companion object {
        @JvmStatic
        fun applyConfig(util: SmartpenConfigUtil, config: RemoteConfig.SmartpenConfig) {
            throw NullPointerException()
        }
    }
}
