package unnamed

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.safeClassLoader

/**
 * Cache of module data per class loader; the data is held through weak references.
 */
private val cache: ConcurrentMap<ClassLoaderKey, WeakReference<ModuleData>> = ConcurrentHashMap()

internal fun Class<*>.getOrCreateModuleData(): ModuleData {
    val moduleClassLoader = safeClassLoader
    val key = ClassLoaderKey(moduleClassLoader)
    val existingDataRef = cache[key]
    if (existingDataRef != null) {
        val existingData = existingDataRef.get()
        if (existingData != null) {
            return existingData
        } else {
            // The referenced data has been collected; drop the stale entry.
            cache.remove(key, existingDataRef)
        }
    }

    val newData = ModuleData.create(moduleClassLoader)
    try {
        while (true) {
            val freshWeakReference = WeakReference(newData)
            val raceCondition = cache.putIfAbsent(key, freshWeakReference)
            if (raceCondition == null) {
                return newData
            } else {
                // If the WeakReference has been GC'd then remove it before trying to associate a new ModuleData
                // instance with this ClassLoader.
                val existingRef = raceCondition.get()
                if (existingRef != null) {
                    return existingRef
                }
                cache.remove(key, raceCondition)
            }
        }
    } finally {
        key.release(null)
    }
}
