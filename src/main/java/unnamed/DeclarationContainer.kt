package unnamed

/** Declarations that belong to one JVM class, [jClass]. */
interface DeclarationContainer {
    val jClass: Class<*>
}
