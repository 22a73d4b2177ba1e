/*
 * Reads and writes PositionRequireInfo objects as JSON objects with seven fixed keys, using one
 * shared string adapter and one primitive boolean adapter obtained from the Moshi instance.
 * fromJson records each value in a local variable and, for the string fields, sets a flag when the
 * key is present. It then builds a default PositionRequireInfo and overwrites only the fields that
 * appeared, so absent keys keep the constructor defaults. toJson writes all seven keys in a fixed
 * order, whatever their values.
 */
package com.vallenix.android.moment.home.zhaokao.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see PositionRequireInfo
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class PositionRequireInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PositionRequireInfo>() {
    /**
     * The order of these names is the contract with fromJson: selectName returns the index into
     * this list, so 0 is city and 6 is serviceCategory, and reordering one side without the other
     * would fill the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("city", "county",
            "institutionRegion", "province", "recruitScope", "searchAdjust", "serviceCategory")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "city")

    /**
     * The primitive boolean type gives an adapter that cannot yield a real boolean from a JSON
     * null, so fromJson treats a null result as a separate case.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "searchAdjust")

    /**
     * The flags let an explicit null be told apart from a missing key: {"city":null} sets cityFlag
     * and so writes null into result.city, while a body with no "city" key leaves the default from
     * PositionRequireInfo() untouched.
     */
    override fun fromJson(reader: JsonReader): PositionRequireInfo {
        var city: String? = null
        var county: String? = null
        var institutionRegion: String? = null
        var province: String? = null
        var recruitScope: String? = null
        var searchAdjust: Boolean? = null
        var serviceCategory: String? = null
        var cityFlag: Int = 0
        var countyFlag: Int = 0
        var institutionRegionFlag: Int = 0
        var provinceFlag: Int = 0
        var recruitScopeFlag: Int = 0
        var serviceCategoryFlag: Int = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // city
                    city = stringAdapter.fromJson(reader)
                    cityFlag = 1
                }
                1 -> {
                    // county
                    county = stringAdapter.fromJson(reader)
                    countyFlag = 1
                }
                2 -> {
                    // institutionRegion
                    institutionRegion = stringAdapter.fromJson(reader)
                    institutionRegionFlag = 1
                }
                3 -> {
                    // province
                    province = stringAdapter.fromJson(reader)
                    provinceFlag = 1
                }
                4 -> {
                    // recruitScope
                    recruitScope = stringAdapter.fromJson(reader)
                    recruitScopeFlag = 1
                }
                5 -> {
                    // searchAdjust
                    searchAdjust = booleanAdapter.fromJson(reader) ?: if (searchAdjust == null) {
                        throw Util.unexpectedNull("searchAdjust", "searchAdjust", reader)
                    } else {
                        continue
                    }
                }
                6 -> {
                    // serviceCategory
                    serviceCategory = stringAdapter.fromJson(reader)
                    serviceCategoryFlag = 1
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: PositionRequireInfo = PositionRequireInfo()
        if (cityFlag != 0) {
            result.city = city
        }
        if (countyFlag != 0) {
            result.county = county
        }
        if (institutionRegionFlag != 0) {
            result.institutionRegion = institutionRegion
        }
        if (provinceFlag != 0) {
            result.province = province
        }
        if (recruitScopeFlag != 0) {
            result.recruitScope = recruitScope
        }
        // searchAdjust has no flag: a null local means the key never produced a value, so the
        // default from the constructor is kept.
        result.searchAdjust = searchAdjust ?: result.searchAdjust
        if (serviceCategoryFlag != 0) {
            result.serviceCategory = serviceCategory
        }
        return result
    }

    override fun toString(): String {
        // The capacity 41 matches the length of the text built here: "GeneratedJsonAdapter(" is 21
        // characters, the class name 19, and ")" 1.
        val stringBuilder = StringBuilder(41)
        stringBuilder.append("GeneratedJsonAdapter(").append("PositionRequireInfo").append(')')
        return stringBuilder.toString()
    }

    override fun toJson(writer: JsonWriter, value: PositionRequireInfo?) {
        // A null top-level value is rejected rather than written as JSON null; callers that need
        // null support must wrap this adapter with nullSafe().
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("county")
        stringAdapter.toJson(writer, value.county)
        writer.name("institutionRegion")
        stringAdapter.toJson(writer, value.institutionRegion)
        writer.name("province")
        stringAdapter.toJson(writer, value.province)
        writer.name("recruitScope")
        stringAdapter.toJson(writer, value.recruitScope)
        writer.name("searchAdjust")
        booleanAdapter.toJson(writer, value.searchAdjust)
        writer.name("serviceCategory")
        stringAdapter.toJson(writer, value.serviceCategory)
        writer.endObject()
    }
}
