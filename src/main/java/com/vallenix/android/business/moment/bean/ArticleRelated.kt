/*
 * Holds a list of related articles and a show-more flag, and serialises itself back to JSON
 * through JsonHelper.
 */
package com.vallenix.android.business.moment.bean

import com.vallenix.android.network.IJsonable
import unnamed.JsonHelper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ArticleRelated(val articleList: List<Article>?, val showMore: Boolean) : IJsonable {

    override fun writeJson() = JsonHelper.toJson(this)
}
