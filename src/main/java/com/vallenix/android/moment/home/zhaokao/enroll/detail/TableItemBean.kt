/*
 * Data holder for one item: a numeric id and nullable text.
 */
package com.vallenix.android.moment.home.zhaokao.enroll.detail

import com.vallenix.android.common.data.BaseData

class TableItemBean(val id: Long,val value: String?): BaseData()
