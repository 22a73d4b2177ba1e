/*
 * Maps four negative integer codes to short type-name strings.
 */
package unnamed

val typeNames: Map<Int, String> = mapOf(
    -100 to "fcircle",
    -101 to "fraction",
    -102 to "ftop",
    -103 to "fbottom"
)
