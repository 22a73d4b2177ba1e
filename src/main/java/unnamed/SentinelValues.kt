/*
 * Defines two named sentinel objects and unwraps a ValueWrapper to its ResultValue, otherwise
 * casting the value directly.
 */
package unnamed

val conditionFalse_Sentinel: Any = NamedSentinel("CONDITION_FALSE")
val listEmpty_Sentinel: Any = NamedSentinel("LIST_EMPTY")

fun unwrapValue(value: Any) : ResultValue {
	if (value is ValueWrapper) {
		return value.wrapped
	}

	return value as ResultValue
}
