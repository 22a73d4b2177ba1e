package unnamed

/** Submits the answers of an exercise: what the answer card and the live class's force-submit ask of a submitter. */
fun interface ObjectiveSubmitterType {
    fun submit()
}
