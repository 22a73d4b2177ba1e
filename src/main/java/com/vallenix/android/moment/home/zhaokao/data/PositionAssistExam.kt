/*
 * Exam entry with an id that defaults to 0 and a lateinit name that must be assigned before it is
 * read or written.
 */
package com.vallenix.android.moment.home.zhaokao.data

import com.vallenix.android.network.IJsonable
import unnamed.JsonHelper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PositionAssistExam : IJsonable {
    var examId: Long = 0L
    lateinit var name: String

    override fun writeJson(): String {
        return JsonHelper.toJson(this)
    }
}
