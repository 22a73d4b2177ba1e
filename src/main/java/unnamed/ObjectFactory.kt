package unnamed

/**
 * InstanceFactory for Any; createEmptyObject makes objects of an interface that do nothing.
 */
class ObjectFactory : InstanceFactory<Any> {
    companion object {
        /** An object of the interface whose methods do nothing and answer null, false or zero. */
        @JvmStatic
        fun <T> createEmptyObject(type: Class<T>): T = type.cast(
            java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
                val returnType = method.returnType
                if (returnType.isPrimitive && returnType != Void.TYPE) {
                    java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(returnType, 1), 0)
                } else {
                    null
                }
            })
    }
}
