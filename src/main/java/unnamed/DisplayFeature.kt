package unnamed

/** A physical feature of a device's display, such as a fold or a hinge. */
interface DisplayFeature
