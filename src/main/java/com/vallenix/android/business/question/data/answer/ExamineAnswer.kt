/*
 * An answer of type 226 holding examine points and a deduct value, answered once the point list is
 * non-empty, never done.
 */
package com.vallenix.android.business.question.data.answer

import unnamed.JsonHelper

class ExamineAnswer : Answer() {
    var examines: List<ExaminePoint>? = null
    var deduct = 0f

    init {
        type = 226
    }

    override fun isDone(): Boolean = false

    override fun isAnswered(): Boolean {
        return examines?.isNotEmpty() ?: false
    }

    override fun writeJson(): String? {
        return JsonHelper.toJson(this)
    }

}
