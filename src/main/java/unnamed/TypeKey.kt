package unnamed

import kotlin.reflect.KClass

/** Tells kinds of nodes apart: two keys are equal when they name the same class. */
data class TypeKey(val klass: KClass<*>)
