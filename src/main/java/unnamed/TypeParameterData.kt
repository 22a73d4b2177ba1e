/*
 * Mutable record of a type parameter's id, name, flags, variance, bounds and type mappings;
 * lateinit fields must be set before use.
 */
package unnamed

import com.squareup.moshi.kotlinx.metadata.KmVariance

internal class TypeParameterData : TypeParameterBase() {

  var id: Int = 0
  lateinit var name: String
  var flags: Int = 0
  lateinit var variance: KmVariance
  lateinit var upperBounds: List<KmTypeLike>
  lateinit var typeMappings: List<Any>

  fun findTypeMapping(type: TypeKey): ExerciseSubmitCallback? =
    typeMappings.selectByType(type) as ExerciseSubmitCallback?
}
