/*
 * Declares a Marshaller for Any that adds no members of its own.
 */
package unnamed

class ObjectMarshaller : Marshaller<Any>
