/*
 * Builds, for an enum type, a map from each constant to the key it is written as, together with
 * that key's basic type. The key comes first from a SerializedName annotation on the constant,
 * then from the first declared field carrying EnumKey, and otherwise from the constant's toString.
 * The map is a LinkedHashMap, so entries keep enum declaration order.
 */
package unnamed

import com.vallenix.json.BasicType
import com.google.gson.JsonParseException
import com.squareup.moshi.Types
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Field
import java.lang.reflect.Type

object EnumKeyMapper {
    @JvmStatic
    fun buildEnumKeyMap(type: Type): Map<Any, EnumKeyValue> {
        val enumKeyMap: MutableMap<Any, EnumKeyValue> = LinkedHashMap()
        val rawType: Class<*> = Types.getRawType(type)
        val constants = rawType.enumConstants
        for (constant in constants.filterNotNull()) {
            val serializedName = rawType.getField((constant as Enum<*>).name)
                .getAnnotation(SerializedName::class.java)
            if (serializedName != null) {
                enumKeyMap[constant] = EnumKeyValue(serializedName.value, BasicType.STRING)
                continue
            }
            // The field search runs again for every constant, and the first annotated field in
            // declaredFields order wins.
            var enumKeyField: Field? = null
            for (field in rawType.declaredFields) {
                val enumKey = field.getAnnotation(EnumKey::class.java)
                if (enumKey != null) {
                    enumKeyField = field
                    break
                }
            }
            if (enumKeyField != null) {
                if (!BasicType.isBasicType(enumKeyField.getType().name)) {
                    throw JsonParseException("EnumKey must be basic type")
                }
                // This lets reflection read key fields that are private.
                enumKeyField.isAccessible = true
                val basicType = BasicType.toBasicType(enumKeyField.getType().name)
                // The getter matches the field's basic type, so an Int field yields a boxed Int
                // key.
                val value: Any = when (basicType) {
                    BasicType.INT -> enumKeyField.getInt(constant)
                    BasicType.STRING -> enumKeyField[constant] as String
                    BasicType.LONG -> enumKeyField.getLong(constant)
                    BasicType.DOUBLE -> enumKeyField.getDouble(constant)
                    BasicType.BOOLEAN -> enumKeyField.getBoolean(constant)
                }
                enumKeyMap[constant] = EnumKeyValue(value, basicType)
                continue
            }
            enumKeyMap[constant] = EnumKeyValue(constant.toString(), BasicType.STRING)
        }
        return enumKeyMap
    }
}
