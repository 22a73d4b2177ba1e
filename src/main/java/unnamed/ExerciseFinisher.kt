package unnamed

/** Ends the exercise screen; the two codes tell the screen's caller how it ended (-1 when from elsewhere). */
fun interface ExerciseFinisher {
    fun finish(resultCode: Int, requestCode: Int)
}
