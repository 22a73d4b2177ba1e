package unnamed

/**
 * Marker interface that adds nothing beyond BaseMarker.
 */
interface ScopeMarker : BaseMarker
