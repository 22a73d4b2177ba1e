package com.vallenix.android.ubb.render.inputrenders

/** How a blank of a text is drawn: idle, or focused (being filled). */
enum class BlankStyle {
    IDLE,
    FOCUS
}
