package unnamed

/** Something that tells its kind by a [TypeKey]. */
interface Typed {
    val type: TypeKey
}
