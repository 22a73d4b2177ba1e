/*
 * Data holder pairing a field name with nullable string values.
 */
package com.vallenix.android.moment.home.zhaokao.enroll.detail

import com.vallenix.android.common.data.BaseData

class TableFieldInfo(val filedName: String, val value: List<String?>): BaseData()
