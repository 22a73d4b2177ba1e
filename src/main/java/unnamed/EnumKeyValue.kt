package unnamed

import com.vallenix.json.BasicType

/**
 * The JSON key of one enum constant and the type it is written as.
 */
class EnumKeyValue(private val value: Any, val type: BasicType) {
    fun jsonValue(): Any = value
}
