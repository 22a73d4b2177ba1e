/*
 * Combines ContextMarker with a StateMarker typed on ContextMarker and adds no members.
 */
package unnamed

interface ModelSource: ContextMarker, StateMarker<ContextMarker>
