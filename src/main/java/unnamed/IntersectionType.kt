/*
 * Combines two KotlinTypeBase values into one type. Its nullable and error flags are true when
 * either side's flag is true. Lookups and transforms go through first, then second. Instances come
 * only from makeIntersection, which drops trivial parts.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.Variance

class IntersectionType private constructor(private val first: KotlinTypeBase, private val second: KotlinTypeBase) : KotlinTypeBase() {

    override val isMarkedNullable: Boolean
        get() = first.isMarkedNullable || second.isMarkedNullable


    override val isError: Boolean
        get() = first.isError || second.isError

    /**
     * first transforms the annotations, and second transforms first's result.
     */
    override fun replaceAnnotations(annotations: Annotations): Annotations =
        second.replaceAnnotations(first.replaceAnnotations(annotations))

    /**
     * first wins, and second is asked only when first returns null.
     */
    override fun get(key: TypeConstructor): TypeProjection? =
        first.get(key) ?: second.get(key)

    override fun approximate(topLevelType: TypeConstructor, position: Variance): TypeConstructor =
        second.approximate(first.approximate(topLevelType, position), position)

    companion object Companion {
        // When one side is trivial, the other side is returned unchanged; for example, (trivial,
        // B) gives B itself. When both sides are trivial, the result is second.
        @JvmStatic
        fun makeIntersection(first: KotlinTypeBase, second: KotlinTypeBase): KotlinTypeBase {
            if (first.isTrivial)
                return second
            if (second.isTrivial)
                return first
            return IntersectionType(first, second)
        }
    }

    /**
     * Always false, so an intersection nested inside another is never dropped by makeIntersection.
     */
    override val isTrivial: Boolean
        get() = false

}
