package unnamed

import com.squareup.moshi.JsonAdapter

/**
 * Moshi's standard adapters (primitives, boxed types, String, enums, Any) under the name the
 * mapper adds them by. Moshi already puts those adapters after every added factory, so this
 * factory offers none itself and lets Moshi go on to them.
 */
object StandardJsonAdapters {
    @JvmField
    val factory: JsonAdapter.Factory = JsonAdapter.Factory { _, _, _ -> null }
}
