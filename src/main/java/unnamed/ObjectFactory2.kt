/*
 * Declares a Factory of Any with no members of its own.
 */
package unnamed

class ObjectFactory2 : Factory<Any>
