package unnamed

/** This many dp in pixels. */
fun Int.dp(): Int = DensityUtils.dp2px(this)
