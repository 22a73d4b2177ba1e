package com.vallenix.android.business.moment.bean

import java.io.Serializable
import unnamed.JsonModel

/**
 * A missing or null field parses as id 0 or an empty name.
 */
@JsonModel(generateAdapter = true)
data class ExamTag(val id: Int, val name: String) : Serializable {
}
