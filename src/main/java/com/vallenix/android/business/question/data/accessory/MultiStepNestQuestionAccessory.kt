package com.vallenix.android.business.question.data.accessory

import com.vallenix.android.common.data.BaseData

/** The steps of a multi-step question (accessory type 114): each step's name and the options it is answered with. */
class MultiStepNestQuestionAccessory : Accessory() {
    init {
        type = 114
    }

    var stepReadings: List<StepReading> = emptyList()

    class StepReading(
        var stepName: String = "",
        var options: List<String>? = null,
    ) : BaseData()
}
