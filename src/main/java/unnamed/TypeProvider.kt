package unnamed

/** Something that provides the [TypeKey] of its kind. */
interface TypeProvider {
    val type: TypeKey
}
