/*
 * Joins code blocks into one CodeBlock by emitting one %L per block, with the given separator,
 * prefix and suffix.
 */
package unnamed

import com.squareup.kotlinpoet.CodeBlock

public fun Collection<CodeBlock>.joinCodeBlocks(
    separator: CharSequence = ", ",
    prefix: CharSequence = "",
    suffix: CharSequence = ""
): CodeBlock = CodeBlock.of(
    this.toTypedArray()
        .joinToString(separator, prefix, suffix) { "%L" },
    *this.toTypedArray()
)
