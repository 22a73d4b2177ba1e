/*
 * Moshi factory that gives an EnumValueAdapter for enum types with no annotations that are not
 * platform types. It returns null in every other case so Moshi tries its next factory. A new key
 * map is built on each create call.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import unnamed.MoshiTypes.isPlatformType

internal class EnumAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) {
            return null
        }
        val rawType = Types.getRawType(type)
        if (rawType.isPlatformType()) {
            return null
        }
        if (!rawType.isEnum) {
            return null
        }
        return EnumValueAdapter(EnumKeyMapper.buildEnumKeyMap(type))
    }

}
