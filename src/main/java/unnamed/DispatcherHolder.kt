/*
 * Exposes a top-level Delay value read from b.g.
 */
package unnamed

import kotlinx.coroutines.b

val DISPATCHER: Delay = b.g
