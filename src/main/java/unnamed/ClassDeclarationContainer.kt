/*
 * Wraps a Java class and a module name as a DeclarationContainer. Equality and hashing use only
 * the class, so two containers with different module names still compare equal.
 */
package unnamed

internal class ClassDeclarationContainer(
    override val jClass: Class<*>,
    @JvmField
    val moduleName: String,
) : DeclarationContainer {
    override fun equals(other: Any?): Boolean = other is ClassDeclarationContainer && jClass == other.jClass

    override fun hashCode(): Int {
        return jClass.hashCode()
    }

    override fun toString(): String {
        return jClass.toString() + " (Kotlin reflection is not available)"
    }
}
