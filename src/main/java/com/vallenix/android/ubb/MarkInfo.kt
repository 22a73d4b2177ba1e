package com.vallenix.android.ubb

/** A marked range of a rich text, from startIndex (included) to endIndex (excluded). */
data class MarkInfo(val startIndex: Int, val endIndex: Int)
