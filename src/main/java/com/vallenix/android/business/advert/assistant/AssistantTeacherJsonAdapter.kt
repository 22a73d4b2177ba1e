/*
 * Converts AssistantTeacher to and from a JSON object with the keys qrcode, picUrl, buttonText,
 * link and addTip, passing each value to a Moshi adapter for its type. While reading, fromJson
 * records in a bit mask whether qrcode appeared. It then builds the result with the plain
 * constructor, or, when qrcode was absent, with a reflected constructor that fills in qrcode's
 * default. That reflected constructor is found once and cached in a field shared by all calls.
 */
package com.vallenix.android.business.advert.assistant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AssistantTeacherJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AssistantTeacher>() {

    /**
     * selectName returns a position in this list, and the when in fromJson matches on that
     * position, so keys and branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("qrcode", "picUrl", "buttonText", "link", "addTip")
    private val nullableArCodeAdapter: JsonAdapter<ARCode?> = moshi.adapter<ARCode?>(ARCode::class.java, emptySet(),"qrcode")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "picUrl")
    /**
     * Filled on first use. Two first calls running at once may each look it up, which only repeats
     * an equal lookup, and volatile makes the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<AssistantTeacher>? = null

    override fun fromJson(reader: JsonReader): AssistantTeacher {
        var qrcode: ARCode? = null
        var picUrl: String? = null
        var buttonText: String? = null
        var link: String? = null
        var addTip: String? = null
        // Bit 0 set means qrcode was not read and should take its constructor default.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    qrcode = nullableArCodeAdapter.fromJson(reader)
                    // Only qrcode has a default value in the constructor
                    mask0 = mask0 and (1).inv()
                }
                1 -> {
                    picUrl = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    buttonText = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    link = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    addTip = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Clearing bit 0 of -1 gives -2, so this branch runs only when the qrcode key appeared;
        // {"qrcode":null} also takes it and passes null explicitly.
        if (mask0 == (-2)) {
            @Suppress("UNCHECKED_CAST")
            return AssistantTeacher(
                qrcode,
                picUrl,
                buttonText,
                link,
                addTip,
            )
        } else {
            val constructorRef = this.constructorRef ?:
            AssistantTeacher::class.java.getDeclaredConstructor(ARCode::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask marks which arguments get their defaults, here only qrcode, and the final
            // null fills the marker parameter; for example, {"link":"x"} leaves mask0 at -1, so
            // qrcode takes its default.
            return constructorRef.newInstance(qrcode, picUrl, buttonText, link, addTip, mask0, null)
        }
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "AssistantTeacher" + ')')
    }

    override fun toJson(writer: JsonWriter, value_: AssistantTeacher?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("qrcode")
        nullableArCodeAdapter.toJson(writer, value_.qrcode)
        writer.name("picUrl")
        nullableStringAdapter.toJson(writer, value_.picUrl)
        writer.name("buttonText")
        nullableStringAdapter.toJson(writer, value_.buttonText)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.name("addTip")
        nullableStringAdapter.toJson(writer, value_.addTip)
        writer.endObject()
    }
}
