package unnamed

/** Base type of the overlays. */
interface OverlayBase
