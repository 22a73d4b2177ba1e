/*
 * Marker interface that adds no members beyond BaseMarker.
 */
package unnamed

interface ContextMarker : BaseMarker
