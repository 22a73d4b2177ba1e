package unnamed

/**
 * The number of parameter types of this caller.
 */
val MethodCaller<*>.arity: Int get() = parameterTypes.size
