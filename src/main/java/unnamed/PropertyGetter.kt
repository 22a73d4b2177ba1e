package unnamed

/**
 * Marks a function that serves as the getter of a boolean flag.
 */
@Target(AnnotationTarget.FUNCTION)
annotation class PropertyGetter
