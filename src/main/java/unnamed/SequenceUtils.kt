/*
 * An open subclass of the Kotlin standard library's SequencesKt__SequencesKt that adds nothing.
 */
package unnamed

import kotlin.sequences.SequencesKt__SequencesKt

open class SequenceUtils : SequencesKt__SequencesKt()
