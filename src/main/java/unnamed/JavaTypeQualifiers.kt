/*
 * Bundles a Java type's nullability and mutability qualifiers with two not-null flags. DEFAULT has
 * neither qualifier and both flags false.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier

class JavaTypeQualifiers(
    val nullability: NullabilityQualifier?,
    val mutability: MutabilityQualifier?,
    val definitelyNotNull: Boolean,
    val notNullTypeParameter: Boolean = false
) {
    companion object {
        val DEFAULT: JavaTypeQualifiers = JavaTypeQualifiers(null, null, false)
    }
}
