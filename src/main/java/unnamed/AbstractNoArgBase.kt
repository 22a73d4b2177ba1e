/*
 * Gives subclasses a no-argument constructor by passing null to NullableArgBase.
 */
package unnamed

abstract class AbstractNoArgBase protected constructor() : NullableArgBase(null)
