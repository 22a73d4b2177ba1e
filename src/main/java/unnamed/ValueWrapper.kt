package unnamed

/** Holds a ResultValue that is passed where a plain value is expected. */
class ValueWrapper(@JvmField val wrapped: ResultValue)
