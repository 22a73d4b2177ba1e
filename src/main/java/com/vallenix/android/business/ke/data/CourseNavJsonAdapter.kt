/*
 * Moshi adapter that reads and writes CourseNav as a JSON object with "banners" and "topBars"
 * lists, passing each list to an adapter obtained from the Moshi instance. fromJson records in a
 * bit mask which keys appeared. When both appear it calls the CourseNav constructor directly.
 * Otherwise it calls the Kotlin default-argument constructor through reflection, so absent fields
 * take their declared defaults. toJson writes both keys every time.
 */
package com.vallenix.android.business.ke.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class CourseNavJsonAdapter(moshi: Moshi) : JsonAdapter<CourseNav>() {

    /**
     * The order here fixes what selectName returns: 0 is banners, 1 is topBars, and -1 is any
     * other key, which is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("banners", "topBars")

    private val bannersAdapter: JsonAdapter<List<Banner>> = moshi.adapter(Types.newParameterizedType(List::class.java, Banner::class.java), emptySet(), "banners")
    private val topBarsAdapter: JsonAdapter<List<TopBar>> = moshi.adapter(Types.newParameterizedType(List::class.java, TopBar::class.java), emptySet(), "topBars")

    /**
     * The reflective constructor is looked up once and then reused; if two threads race, each does
     * the same lookup and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<CourseNav>? = null

    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("CourseNav").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): CourseNav {
        reader.beginObject()

        var banners: List<Banner>? = null
        var topBars: List<TopBar>? = null

        // All bits start set, with bit 0 for banners and bit 1 for topBars; a bit is cleared once
        // its key is read, even when the value is null.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    banners = bannersAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    topBars = topBarsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }

        reader.endObject()
        // With both bits cleared the mask is 0xfffffffc, so every argument came from JSON and no
        // defaults are needed.
        if (mask0 == 0xfffffffc.toInt()) {
            return CourseNav(banners, topBars)
        } else {
            val localConstructor: Constructor<CourseNav> = constructorRef ?: CourseNav::class.java.getDeclaredConstructor(List::class.java, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                constructorRef = it
            }
            val arguments = arrayOfNulls<Any>(4)
            arguments[0] = banners
            arguments[1] = topBars
            // Set bits tell the synthetic constructor which parameters to replace with defaults;
            // for example, reading only banners leaves 0xfffffffe, so topBars gets its default.
            arguments[2] = mask0
            arguments[3] = null
            return localConstructor.newInstance(*arguments)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CourseNav?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("banners")
        bannersAdapter.toJson(writer, value_.banners)
        writer.name("topBars")
        topBarsAdapter.toJson(writer, value_.topBars)
        writer.endObject()
    }
}
