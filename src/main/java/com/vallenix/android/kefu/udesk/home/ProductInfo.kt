/*
 * Holds a product's title, description, price and link, each nullable, as BaseData.
 */
package com.vallenix.android.kefu.udesk.home

import com.vallenix.android.common.data.BaseData

class ProductInfo(
    val title: String?, val desc: String?, val price: String?, val url: String?
) : BaseData()
