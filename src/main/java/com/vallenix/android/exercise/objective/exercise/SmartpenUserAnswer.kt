/*
 * Payload class for a pen answer message, holding its answer.
 */
package com.vallenix.android.exercise.objective.exercise

import com.vallenix.android.common.data.BaseData

internal class SmartpenUserAnswer : BaseData() {
    var data: UserAnswer? = null
}
