/*
 * Response body holding a single integer period count.
 */
package com.vallenix.android.module.vip.radio.bean

import com.vallenix.android.common.data.BaseData

class RadioCountBean(val periodNum: Int) : BaseData()
