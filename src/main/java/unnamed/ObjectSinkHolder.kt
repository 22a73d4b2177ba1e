/*
 * Gives ValueSink the fixed type argument Any as a concrete class.
 */
package unnamed

class ObjectSinkHolder : ValueSink<Any>
