/*
 * Open state class that can point to a parent state and reports one TYPE key, which subclasses
 * cannot override.
 */
package unnamed

open class BaseState(val parent : BaseState? = null) : Typed {

    companion object{
        @JvmField
        val TYPE = TypeKey(BaseState::class)
    }


    final override val type: TypeKey
        get() = TYPE
}
