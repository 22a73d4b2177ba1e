/*
 * Holds one batch query result: the code, its brand and production and quality-end timestamps.
 */
package com.vallenix.android.module.snmanage.batchnumber.result

import com.vallenix.android.common.data.BaseData
import com.vallenix.android.module.snmanage.brand.Brand

class BrandData(
    val batchCode: String,
    val brand: Brand,
    val productionDateTime: Long,
    val qualityEndDateTime: Long
) : BaseData()
