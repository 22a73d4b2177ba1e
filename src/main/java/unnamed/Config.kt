/*
 * Immutable data class holding the dnspodId and dnspodKey strings.
 */
package unnamed

data class Config(
        val dnspodId: String,
        val dnspodKey: String
)
