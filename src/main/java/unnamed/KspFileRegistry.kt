/*
 * Stores a mutable KSFile list in a builder's tags, creating it on first use, and lets TypeSpec
 * builders append files while chaining.
 */
package unnamed

import com.google.devtools.ksp.symbol.KSFile
import com.squareup.kotlinpoet.TypeSpec

fun TagHolder.Builder<*>.getKspFiles(): MutableList<KSFile> {
    val metadata = tags().getOrPut(KsFilesTagKey::class) { MutableKsFilesTag() } as KsFilesTag
    return metadata.files()
}
fun TypeSpec.Builder.addKspFile(ksFile: KSFile) = apply { getKspFiles().add(ksFile) }
