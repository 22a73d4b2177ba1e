/*
 * Gives ValueFlow the fixed type argument Any as a concrete class.
 */
package unnamed

class ObjectFlowHolder : ValueFlow<Any>
