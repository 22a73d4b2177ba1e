/*
 * Reads and writes ArticleRelated with Moshi. The adapters for the article list and the flag are
 * built once from the Moshi instance and then reused. fromJson walks the object's keys, matches
 * each against a fixed options table by index, and builds the value only after endObject. toJson
 * writes both fields in a fixed order.
 */
package com.vallenix.android.business.moment.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ArticleRelatedJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleRelated>() {
    /**
     * The positions here drive the when in fromJson: index 0 is articleList and index 1 is
     * showMore.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("articleList", "showMore")

    private val articleListAdapter: JsonAdapter<MutableList<Article>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, Article::class.java), emptySet(), "articleList")

    private val showMoreAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "showMore").nullSafe()

    override fun fromJson(reader: JsonReader): ArticleRelated {
        reader.beginObject()

        var articleList: MutableList<Article>? = null
        var showMore: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> articleList = articleListAdapter.fromJson(reader)
                // A JSON null keeps the earlier value, and an absent key becomes false below, so
                // {"showMore":null} gives false.
                1 -> showMore = showMoreAdapter.fromJson(reader) ?: showMore
            }
        }
        reader.endObject()
        return ArticleRelated(
            articleList = articleList,
            showMore = showMore ?: false
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(ArticleRelated)"

    override fun toJson(writer: JsonWriter, value_: ArticleRelated?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("articleList")
        articleListAdapter.toJson(writer, value_.articleList?.toMutableList())
        writer.name("showMore")
        showMoreAdapter.toJson(writer, value_.showMore)
        writer.endObject()
    }
}
