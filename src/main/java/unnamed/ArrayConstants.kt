/*
 * One shared, empty array of unit continuations, exposed as a static field.
 */
package unnamed

import kotlin.coroutines.Continuation

@JvmField
val emptyArray = arrayOf<Continuation<Unit>>()
