package unnamed

/**
 * Marks a member as internal to the code that declares it; it has no effect at run time.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class Internal
