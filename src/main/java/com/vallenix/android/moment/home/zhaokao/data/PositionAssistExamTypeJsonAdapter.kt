/*
 * Reads and writes PositionAssistExamType as a JSON object with the keys entryBanner,
 * examQueryConfigs and slideBanners. Each value goes to its own Moshi adapter, and all three
 * adapters are resolved once in init. fromJson collects each value in a local, then builds a fresh
 * PositionAssistExamType and copies the locals in, so an absent optional key leaves the object's
 * own default. examQueryConfigs is the only key that must be present with a non-null value. toJson
 * writes all three keys in a fixed order.
 */
package com.vallenix.android.moment.home.zhaokao.data

import com.vallenix.android.moment.home.feed.data.RecommendBanner
import com.vallenix.android.moment.home.zhaokao.data.PositionAssistExamType.ExamQueryConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PositionAssistExamTypeJsonAdapter(moshi: Moshi) : JsonAdapter<PositionAssistExamType>() {
    /**
     * The key order fixes the indices 0, 1 and 2 that selectName returns in fromJson, so
     * reordering or adding a key means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("entryBanner",
            "examQueryConfigs", "slideBanners")
    private val entryBannerAdapter: JsonAdapter<RecommendBanner>
    private val examQueryConfigsAdapter: JsonAdapter<List<ExamQueryConfig>>
    private val slideBannersAdapter: JsonAdapter<List<RecommendBanner>>

    public override fun fromJson(reader: JsonReader): PositionAssistExamType {
        var entryBannerSet: Boolean = false
        var entryBanner: RecommendBanner? = null
        var examQueryConfigsMutable: List<ExamQueryConfig>? = null
        var slideBannersSet: Boolean = false
        var slideBannersMutable: List<RecommendBanner>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    entryBanner = entryBannerAdapter.fromJson(reader)
                    // The flag separates an absent key, which keeps the constructor default, from
                    // an explicit JSON null, which is copied in as null.
                    entryBannerSet = true
                }
                1 -> {
                    // A JSON null throws only if no earlier value was read for this key. With a
                    // duplicate key, a later null keeps the earlier list and a later list replaces
                    // it.
                    examQueryConfigsMutable = examQueryConfigsAdapter.fromJson(reader) ?:
                            if (examQueryConfigsMutable == null) {
                                throw Util.unexpectedNull("examQueryConfigs",
                                        "examQueryConfigs", reader)
                            } else {
                                examQueryConfigsMutable
                            }
                }
                2 -> {
                    slideBannersMutable = slideBannersAdapter.fromJson(reader)
                    slideBannersSet = true
                }
                -1 -> {
                    // Both the name and the value of an unknown key are consumed, so the reader is
                    // left on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PositionAssistExamType().apply {
            if (entryBannerSet) {
                this.entryBanner = entryBanner
            }
            // The key is required; an absent key is reported as a missing property.
            this.examQueryConfigs = examQueryConfigsMutable ?: throw Util.missingProperty(
                    "examQueryConfigs", "examQueryConfigs", reader)
            if (slideBannersSet) {
                this.slideBanners = slideBannersMutable
            }
        }
    }

    public override fun toJson(writer: JsonWriter, value: PositionAssistExamType?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entryBanner")
        entryBannerAdapter.toJson(writer, value.entryBanner)
        writer.name("examQueryConfigs")
        examQueryConfigsAdapter.toJson(writer, value.examQueryConfigs)
        writer.name("slideBanners")
        slideBannersAdapter.toJson(writer, value.slideBanners)
        writer.endObject()
    }

    /**
     * Capacity 44 is the exact length: 21 characters of prefix with the opening parenthesis, 22
     * for the type name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PositionAssistExamType").append(')')
    }

    init {
        entryBannerAdapter = moshi.adapter(RecommendBanner::class.java, emptySet(),
                "entryBanner")
        // MutableList::class.java is java.util.List, so Moshi supplies its list adapter, which
        // reads each element with the adapter it holds for ExamQueryConfig. The last argument
        // names the property in errors when the adapter cannot be built.
        examQueryConfigsAdapter = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
                ExamQueryConfig::class.java), emptySet(), "examQueryConfigs")
        slideBannersAdapter = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
                RecommendBanner::class.java), emptySet(), "slideBanners")
    }
}
