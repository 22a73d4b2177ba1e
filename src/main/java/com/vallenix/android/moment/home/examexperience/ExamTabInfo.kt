package com.vallenix.android.moment.home.examexperience

import com.vallenix.android.common.data.BaseData

/**
 * An exam tab of the exam experience page, as the server lists them; selected marks the tab shown.
 */
class ExamTabInfo : BaseData() {
    var id: Int = 0
    var name: String = ""
    var selected: Boolean = false
}
