/*
 * Data holder pairing a field name with a list of item beans.
 */
package com.vallenix.android.moment.home.zhaokao.enroll.detail

import com.vallenix.android.common.data.BaseData

class StickyTableFieldInfo(val filedName: String, val value: List<TableItemBean>): BaseData()
