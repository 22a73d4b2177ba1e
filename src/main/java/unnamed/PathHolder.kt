/*
 * Declares one top-level Android Path instance that every user of path shares.
 */
package unnamed

import android.graphics.Path

val path = Path()
