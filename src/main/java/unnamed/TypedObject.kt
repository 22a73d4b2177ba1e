package unnamed

/**
 * Base of a property's extension data; every instance reports TypedObject's one [TYPE], under which
 * a property looks its extension up.
 */
open class TypedObject : TypeProvider {
    companion object {
        @JvmField
        val TYPE = TypeKey(TypedObject::class)
    }

    final override val type: TypeKey
        get() = TYPE
}
