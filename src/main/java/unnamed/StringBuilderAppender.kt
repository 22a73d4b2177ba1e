/*
 * Provides a StringBuilder extension that appends each given string in order and returns the same
 * builder for chaining.
 */
package unnamed

open class StringBuilderAppender : BaseObject() {
    companion object {
        @JvmStatic
        fun StringBuilder.appendAll(vararg values: String): StringBuilder {
            for (s in values) {
                append(s)
            }
            return this
        }
    }
}
