/*
 * Answer text and question id carried by a pen message.
 */
package com.vallenix.android.exercise.objective.exercise

import com.vallenix.android.common.data.BaseData

internal class UserAnswer : BaseData() {
    var answer: String? = null
    var questionId: Long = 0
}
