/*
 * A BaseWrapper subclass that adds no members of its own.
 */
package unnamed

internal class EmptyWrapper : BaseWrapper()
