package unnamed

import java.lang.reflect.Type

/** Calls a reflected member; [parameterTypes] are the types of the arguments it takes. */
interface MethodCaller<out M> {
    val parameterTypes: List<Type>
}
