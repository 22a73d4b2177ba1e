/*
 * Supplies a dimension resource as whole pixels, re-reading Resources on every get call.
 */
package unnamed

import android.content.res.Resources

class DimensionProvider(private val resId: Int, private val resources: Resources) : ValueSupplier<Int> {

    override fun get(): Int = resources.getDimensionPixelSize(resId)
}
