/*
 * Sealed base whose content is a list of pairs keyed by ResultModel. map changes every value with
 * a function and keeps the keys and their order.
 */
package unnamed

sealed class PairedContent<Type : SimpleType> {

    /**
     * The when branches match star-projected subtypes, so each branch casts back to Type.
     * SingleContent maps its one value; UnderlyingPropertyTypes maps each pair into a new list
     * presized to the old size.
     */
    fun <Other : SimpleType> map(transform: (Type) -> Other): PairedContent<Other> {
        return when (this) {
            is SingleContent<*> -> {
                @Suppress("UNCHECKED_CAST")
                val singleContent = this as SingleContent<Type>
                SingleContent(singleContent.key, transform(singleContent.value))
            }
            is UnderlyingPropertyTypes<*> -> {
                @Suppress("UNCHECKED_CAST")
                val multipleValuesContent = this as UnderlyingPropertyTypes<Type>
                val list = ArrayList<Pair<ResultModel, Other>>(multipleValuesContent.pairs.size)
                for ((key, value) in multipleValuesContent.pairs) {
                    list.add(key to transform(value))
                }
                UnderlyingPropertyTypes(list)
            }
        }
    }

    abstract val pairs: List<Pair<ResultModel, Type>>
}
