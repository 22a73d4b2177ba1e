/*
 * Holds one action entry: an icon, a label, a click listener and two extra icons that default to
 * 0.
 */
package unnamed

import androidx.annotation.DrawableRes

class ActionItem @JvmOverloads constructor(
    @DrawableRes val iconId: Int,
    var name: CharSequence,
    val listener: FunctionListener,
    @DrawableRes val nameIcon: Int = 0,
    @DrawableRes val infoIcon: Int = 0
)
