/*
 * Exposes GsonHelper's Gson as two static properties, which Java sees as getGson2 and getGsonCopy.
 */
package unnamed

import com.google.gson.Gson

object GsonProvider {

    @JvmStatic
    @get:JvmName("getGson2")
    val gson: Gson
        get() = GsonHelper.getGson()

    @JvmStatic
    val gsonCopy: Gson
        get() = GsonHelper.getGson()

}
