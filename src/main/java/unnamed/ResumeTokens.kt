/*
 * One shared named sentinel, exposed to Java as a static field.
 */
package unnamed

@JvmField
val resumeToken = NamedSentinel("RESUME_TOKEN")
