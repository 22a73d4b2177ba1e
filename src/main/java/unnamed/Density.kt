package unnamed

/** These pixels in dp. */
fun Int.toDensity(): Int = DensityUtils.pxToDp(this.toFloat())

/** This many dp in pixels. */
fun Float.toDensityF(): Float = DensityUtils.dpToPxF(this)
