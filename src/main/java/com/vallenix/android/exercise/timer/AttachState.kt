package com.vallenix.android.exercise.timer

/**
 * Whether a LearnTimeCollecter is attached to the app's activities; one at a time.
 */
object AttachState {
    var attached: Boolean = false
}
