/*
 * Type-117 accessory holding choice and circle descriptions, blank specs and circle names.
 */
package com.vallenix.android.business.question.data.accessory

import com.google.gson.annotations.SerializedName

class CircleBlankAccessory : Accessory() {
    init {
        type = 117
    }

    var choiceDesc: String? = null
    var circleDesc: List<String>? = null

    /**
     * Gson maps the JSON key blankElements onto blankSpecs.
     */
    @SerializedName("blankElements")
    var blankSpecs: List<BlankSpec>? = null
    var circleNames: List<String>? = null
}
