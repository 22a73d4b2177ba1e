/*
 * Response body carrying one detail string for a radio video.
 */
package com.vallenix.android.module.vip.radio.bean

import com.vallenix.android.common.data.BaseData

class RadioVideoInfoBean(val detail: String) : BaseData()
