/*
 * Formats a file operation as the source path, then " -> destination" if there is one, then ":
 * reason" if given; for example a, b, "exists" gives "a -> b: exists".
 */
package unnamed

import java.io.File

object FileTransferMessages {
    fun describeTransfer(src: File, dst: File?, description: String?): String {
        return buildTransferMessage(src, dst, description)
    }

    private fun buildTransferMessage(file: File, other: File?, reason: String?): String {
        val builder = StringBuilder(file.toString())
        if (other != null) {
            builder.append(" -> $other")
        }
        if (reason != null) {
            builder.append(": $reason")
        }
        return builder.toString()
    }
}
