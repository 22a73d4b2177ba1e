/*
 * Abstract subclass of BaseWrapper that declares no members of its own.
 */
package unnamed

abstract class AbstractWrapper : BaseWrapper()
