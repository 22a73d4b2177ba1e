/*
 * Subclasses b over a lock-based storage manager, calls f(true) during construction and keeps one
 * eagerly built shared instance.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.b
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

internal class FallbackBuiltIns :
    b(LockBasedStorageManager("FallbackBuiltIns")) {
    init { f(true) }

    override fun M(): DeclarationFilter.All = DeclarationFilter.All

    companion object {
        val instance: b =
            FallbackBuiltIns()
    }
}
