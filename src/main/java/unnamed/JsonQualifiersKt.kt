/*
 * Extension telling whether a class declaration passes r for JsonQualifierType.
 */
package unnamed

import com.google.devtools.ksp.symbol.KSClassDeclaration
import com.squareup.moshi.kotlin.codegen.ksp.r

val KSClassDeclaration.isJsonQualifier: Boolean
  get() = r(JsonQualifierType::class)
