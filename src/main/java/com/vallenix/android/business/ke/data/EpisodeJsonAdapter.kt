/*
 * Converts Episode objects to and from JSON with Moshi, using one shared adapter per value type.
 * fromJson matches each key against the fixed name table by index, stores the value in a local
 * variable and clears that field's bit in one of two masks. If all 40 keys were read, Episode is
 * built through its normal constructor. Otherwise a reflective call to Kotlin's synthetic defaults
 * constructor passes both masks, so fields that were never read take Episode's declared defaults.
 * toJson writes all 40 keys in the same order as the name table.
 */
package com.vallenix.android.business.ke.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/** Moshi adapter for [Episode]; fields missing from the JSON take the constructor's defaults. */
class EpisodeJsonAdapter(moshi: Moshi) : JsonAdapter<Episode>() {

    /**
     * The position of each name is the index selectName returns, and so the when-branch and mask
     * bit that handle it. Adding, removing or reordering a name means changing the branches, the
     * masks, the constructor signature and the argument list to match.
     */
    private val options = JsonReader.Options.of(
        "id","type","kePrefix","bizType","bizId","title","startTime","endTime","keynoteId",
        "materialId","teacher","episodeStat","episodeWatch","teachChannel","duration",
        "playStatus","mediaType","replayDataVersion","offlineSize","saveModeOfflineSize",
        "realMediaSizes","contentId","hasVideo","hasPermission","liveConfig","supportLive",
        "supportReplay","hasAudition","canFavorite","enablePadPencil","hasEpisodeNote",
        "noteMaterialId","hasEpisodeCards","showSalePosition","salePositionId","needSignIn",
        "bookNote","lockedForShouna","hasBackgroundVideo","backgroundVideoUrl"
    )

    /**
     * One adapter is kept per value type and reused by every field of that type; longAdapter, for
     * example, reads and writes id, bizId, startTime and endTime.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "kePrefix")
    private val teacherAdapter: JsonAdapter<Teacher?> = moshi.adapter(Teacher::class.java, emptySet(), "teacher")
    private val episodeStatAdapter: JsonAdapter<EpisodeStat?> = moshi.adapter(EpisodeStat::class.java, emptySet(), "episodeStat")
    private val episodeWatchAdapter: JsonAdapter<EpisodeWatch?> = moshi.adapter(EpisodeWatch::class.java, emptySet(), "episodeWatch")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "offlineSize")
    /**
     * The Map type is built with the boxed Integer and Long classes, because generic type
     * arguments cannot be primitives.
     */
    private val realMediaSizesAdapter: JsonAdapter<Map<Int, Long>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, Int::class.javaObjectType, Long::class.javaObjectType), emptySet(), "realMediaSizes")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hasVideo")
    private val liveConfigAdapter: JsonAdapter<LiveConfig?> = moshi.adapter(LiveConfig::class.java, emptySet(), "liveConfig")
    private val bookNoteAdapter: JsonAdapter<BookNote?> = moshi.adapter(BookNote::class.java, emptySet(), "bookNote")

    /**
     * The reflective defaults constructor is looked up on first use and cached here. If two
     * threads make that first call together, each may look it up and store it, but they store the
     * same constructor.
     */
    @Volatile private var constructorRef: Constructor<Episode>? = null

    override fun fromJson(reader: JsonReader): Episode {
        // Each primitive local starts non-null and is only ever reassigned a non-null value, so
        // the `!!` in the direct constructor call cannot throw. These starting values never reach
        // Episode: the direct call runs only when every field was read, and the defaults
        // constructor ignores any argument whose mask bit is still set.
        var id: Long? = 0L
        var type: Int? = 0
        var kePrefix: String? = null
        var bizType: Int? = 0
        var bizId: Long? = 0L
        var title: String? = null
        var startTime: Long? = 0L
        var endTime: Long? = 0L
        var keynoteId: Int? = 0
        var materialId: String? = null
        var teacher: Teacher? = null
        var episodeStat: EpisodeStat? = null
        var episodeWatch: EpisodeWatch? = null
        var teachChannel: Int? = 0
        var duration: Int? = 0
        var playStatus: Int? = 0
        var mediaType: Int? = 0
        var replayDataVersion: Int? = 0
        var offlineSize: Float? = 0f
        var saveModeOfflineSize: Float? = 0f
        var realMediaSizes: Map<Int, Long>? = null
        var contentId: Int? = 0
        var hasVideo: Boolean? = false
        var hasPermission: Boolean? = false
        var liveConfig: LiveConfig? = null
        var supportLive: Boolean? = false
        var supportReplay: Boolean? = false
        var hasAudition: Boolean? = false
        var canFavorite: Boolean? = false
        var enablePadPencil: Boolean? = false
        var hasEpisodeNote: Boolean? = false
        var noteMaterialId: String? = null
        var hasEpisodeCards: Boolean? = false
        var showSalePosition: Boolean? = false
        var salePositionId: Int? = 0
        var needSignIn: Boolean? = false
        var bookNote: BookNote? = null
        var lockedForShouna: Boolean? = false
        var hasBackgroundVideo: Boolean? = false
        var backgroundVideoUrl: String? = null

        // Bit i of mask1 stands for the name at index i (0–31), and bit i of mask2 for index 32+i.
        // A set bit means "not read, use Episode's default", so both masks start with all bits
        // set.
        var mask1 = 0xFFFFFFFF.toInt()
        var mask2 = 0xFFFFFFFF.toInt()

        reader.beginObject()
        // Keys not in the table come back as -1, and both the name and the value are skipped. If a
        // key repeats, the last value wins and its bit simply stays cleared.
        while (reader.hasNext()) {
            // A null value for a primitive field keeps its default and leaves the mask bit set.
            when (reader.selectName(options)) {
                // Example: {"id":7} stores 7 and clears bit 0, leaving mask1 at 0xFFFFFFFE.
                0 -> longAdapter.fromJson(reader)?.let { id = it; mask1 = mask1 and 1.inv() }
                1 -> intAdapter.fromJson(reader)?.let { type = it; mask1 = mask1 and 2.inv() }
                // Nullable fields are assigned even when the JSON value is null, and their bit is
                // cleared. So an explicit null replaces Episode's default with null instead of
                // falling back to it.
                2 -> { kePrefix = stringAdapter.fromJson(reader); mask1 = mask1 and 4.inv() }
                3 -> intAdapter.fromJson(reader)?.let { bizType = it; mask1 = mask1 and 8.inv() }
                4 -> longAdapter.fromJson(reader)?.let { bizId = it; mask1 = mask1 and 0x10.inv() }
                5 -> { title = stringAdapter.fromJson(reader); mask1 = mask1 and 0x20.inv() }
                6 -> longAdapter.fromJson(reader)?.let { startTime = it; mask1 = mask1 and 0x40.inv() }
                7 -> longAdapter.fromJson(reader)?.let { endTime = it; mask1 = mask1 and 0x80.inv() }
                8 -> intAdapter.fromJson(reader)?.let { keynoteId = it; mask1 = mask1 and 0x100.inv() }
                9 -> { materialId = stringAdapter.fromJson(reader); mask1 = mask1 and 0x200.inv() }
                10 -> { teacher = teacherAdapter.fromJson(reader); mask1 = mask1 and 0x400.inv() }
                11 -> { episodeStat = episodeStatAdapter.fromJson(reader); mask1 = mask1 and 0x800.inv() }
                12 -> { episodeWatch = episodeWatchAdapter.fromJson(reader); mask1 = mask1 and 0x1000.inv() }
                13 -> intAdapter.fromJson(reader)?.let { teachChannel = it; mask1 = mask1 and 0x2000.inv() }
                14 -> intAdapter.fromJson(reader)?.let { duration = it; mask1 = mask1 and 0x4000.inv() }
                15 -> intAdapter.fromJson(reader)?.let { playStatus = it; mask1 = mask1 and 0x8000.inv() }
                16 -> intAdapter.fromJson(reader)?.let { mediaType = it; mask1 = mask1 and 0x10000.inv() }
                17 -> intAdapter.fromJson(reader)?.let { replayDataVersion = it; mask1 = mask1 and 0x20000.inv() }
                18 -> floatAdapter.fromJson(reader)?.let { offlineSize = it; mask1 = mask1 and 0x40000.inv() }
                19 -> floatAdapter.fromJson(reader)?.let { saveModeOfflineSize = it; mask1 = mask1 and 0x80000.inv() }
                20 -> { realMediaSizes = realMediaSizesAdapter.fromJson(reader); mask1 = mask1 and 0x100000.inv() }
                21 -> intAdapter.fromJson(reader)?.let { contentId = it; mask1 = mask1 and 0x200000.inv() }
                22 -> booleanAdapter.fromJson(reader)?.let { hasVideo = it; mask1 = mask1 and 0x400000.inv() }
                23 -> booleanAdapter.fromJson(reader)?.let { hasPermission = it; mask1 = mask1 and 0x800000.inv() }
                24 -> { liveConfig = liveConfigAdapter.fromJson(reader); mask1 = mask1 and 0x1000000.inv() }
                25 -> booleanAdapter.fromJson(reader)?.let { supportLive = it; mask1 = mask1 and 0x2000000.inv() }
                26 -> booleanAdapter.fromJson(reader)?.let { supportReplay = it; mask1 = mask1 and 0x4000000.inv() }
                27 -> booleanAdapter.fromJson(reader)?.let { hasAudition = it; mask1 = mask1 and 0x8000000.inv() }
                28 -> booleanAdapter.fromJson(reader)?.let { canFavorite = it; mask1 = mask1 and 0x10000000.inv() }
                29 -> booleanAdapter.fromJson(reader)?.let { enablePadPencil = it; mask1 = mask1 and 0x20000000.inv() }
                30 -> booleanAdapter.fromJson(reader)?.let { hasEpisodeNote = it; mask1 = mask1 and 0x40000000.inv() }
                // Bit 31 is Int's sign bit, so the literal 0x80000000 is a Long and must be
                // converted with toInt before it is inverted.
                31 -> { noteMaterialId = stringAdapter.fromJson(reader); mask1 = mask1 and 0x80000000.toInt().inv() }
                // Index 32 starts the second mask at bit 0.
                32 -> booleanAdapter.fromJson(reader)?.let { hasEpisodeCards = it; mask2 = mask2 and 1.inv() }
                33 -> booleanAdapter.fromJson(reader)?.let { showSalePosition = it; mask2 = mask2 and 2.inv() }
                34 -> intAdapter.fromJson(reader)?.let { salePositionId = it; mask2 = mask2 and 4.inv() }
                35 -> booleanAdapter.fromJson(reader)?.let { needSignIn = it; mask2 = mask2 and 8.inv() }
                36 -> { bookNote = bookNoteAdapter.fromJson(reader); mask2 = mask2 and 0x10.inv() }
                37 -> booleanAdapter.fromJson(reader)?.let { lockedForShouna = it; mask2 = mask2 and 0x20.inv() }
                38 -> booleanAdapter.fromJson(reader)?.let { hasBackgroundVideo = it; mask2 = mask2 and 0x40.inv() }
                // Only the low 8 bits of mask2 are used, one for each of indices 32 to 39.
                39 -> { backgroundVideoUrl = stringAdapter.fromJson(reader); mask2 = mask2 and 0x80.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // The upper 24 bits of mask2 are never cleared, so 0xFFFFFF00 means all 8 of its fields
        // were read. Example: if every key but endTime is present, mask1 is 0x00000080 and the
        // reflective path is taken.
        if (mask1 == 0 && mask2 == 0xFFFFFF00.toInt()) {
            // All 40 fields were read, so Episode's primary constructor is called directly and no
            // default is needed.
            return Episode(
                id = id!!, type = type!!, kePrefix = kePrefix, bizType = bizType!!,
                bizId = bizId!!, title = title, startTime = startTime!!, endTime = endTime!!,
                keynoteId = keynoteId!!, materialId = materialId, teacher = teacher,
                episodeStat = episodeStat, episodeWatch = episodeWatch, teachChannel = teachChannel!!,
                duration = duration!!, playStatus = playStatus!!, mediaType = mediaType!!,
                replayDataVersion = replayDataVersion!!, offlineSize = offlineSize!!,
                saveModeOfflineSize = saveModeOfflineSize!!, realMediaSizes = realMediaSizes,
                contentId = contentId!!, hasVideo = hasVideo!!, hasPermission = hasPermission!!,
                liveConfig = liveConfig, supportLive = supportLive!!, supportReplay = supportReplay!!,
                hasAudition = hasAudition!!, canFavorite = canFavorite!!,
                enablePadPencil = enablePadPencil!!, hasEpisodeNote = hasEpisodeNote!!,
                noteMaterialId = noteMaterialId, hasEpisodeCards = hasEpisodeCards!!,
                showSalePosition = showSalePosition!!, salePositionId = salePositionId!!,
                needSignIn = needSignIn!!, bookNote = bookNote, lockedForShouna = lockedForShouna!!,
                hasBackgroundVideo = hasBackgroundVideo!!, backgroundVideoUrl = backgroundVideoUrl
            )
        } else {
            // Kotlin generates this constructor for classes with default parameter values. It
            // takes the 40 parameters in declaration order, one Int mask for each group of 32
            // parameters (two here), then a DefaultConstructorMarker. Primitive parameters must be
            // given as javaPrimitiveType. If any type or its position differs from Episode's
            // primary constructor, getDeclaredConstructor throws NoSuchMethodException.
            val ctor = constructorRef ?: Episode::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, Teacher::class.java,
                EpisodeStat::class.java, EpisodeWatch::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                Map::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, LiveConfig::class.java, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, BookNote::class.java, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
            ).also { constructorRef = it }
            // Reflection unboxes the boxed locals into the primitive parameters, and the marker
            // argument is null. Example: for {"id":7}, mask1 is 0xFFFFFFFE and mask2 is
            // 0xFFFFFFFF, so only id comes from the JSON and the other 39 fields take Episode's
            // defaults.
            return ctor.newInstance(
                id, type, kePrefix, bizType, bizId, title, startTime, endTime, keynoteId,
                materialId, teacher, episodeStat, episodeWatch, teachChannel, duration, playStatus,
                mediaType, replayDataVersion, offlineSize, saveModeOfflineSize, realMediaSizes,
                contentId, hasVideo, hasPermission, liveConfig, supportLive, supportReplay, hasAudition,
                canFavorite, enablePadPencil, hasEpisodeNote, noteMaterialId, hasEpisodeCards,
                showSalePosition, salePositionId, needSignIn, bookNote, lockedForShouna, hasBackgroundVideo,
                backgroundVideoUrl, mask1, mask2, null
            )
        }
    }

    /**
     * This label shows up when the adapter is printed, for example in Moshi's adapter-lookup
     * messages.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Episode)"

    override fun toJson(writer: JsonWriter, value_: Episode?) {
        // Passing null throws IllegalArgumentException. This adapter accepts only non-null values
        // unless it is wrapped with nullSafe().
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        // The keys are written in table order and nullable fields are passed through as null. JSON
        // written here and read back by fromJson therefore contains every key and takes the direct
        // constructor path.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("kePrefix")
        stringAdapter.toJson(writer, value_.kePrefix)
        writer.name("bizType")
        intAdapter.toJson(writer, value_.bizType)
        writer.name("bizId")
        longAdapter.toJson(writer, value_.bizId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("startTime")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("endTime")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("keynoteId")
        intAdapter.toJson(writer, value_.keynoteId)
        writer.name("materialId")
        stringAdapter.toJson(writer, value_.materialId)
        writer.name("teacher")
        teacherAdapter.toJson(writer, value_.teacher)
        writer.name("episodeStat")
        episodeStatAdapter.toJson(writer, value_.episodeStat)
        writer.name("episodeWatch")
        episodeWatchAdapter.toJson(writer, value_.episodeWatch)
        writer.name("teachChannel")
        intAdapter.toJson(writer, value_.teachChannel)
        writer.name("duration")
        intAdapter.toJson(writer, value_.duration)
        writer.name("playStatus")
        intAdapter.toJson(writer, value_.playStatus)
        writer.name("mediaType")
        intAdapter.toJson(writer, value_.mediaType)
        writer.name("replayDataVersion")
        intAdapter.toJson(writer, value_.replayDataVersion)
        writer.name("offlineSize")
        floatAdapter.toJson(writer, value_.offlineSize)
        writer.name("saveModeOfflineSize")
        floatAdapter.toJson(writer, value_.saveModeOfflineSize)
        writer.name("realMediaSizes")
        realMediaSizesAdapter.toJson(writer, value_.realMediaSizes)
        writer.name("contentId")
        intAdapter.toJson(writer, value_.contentId)
        writer.name("hasVideo")
        // Boolean properties are read through their is-prefixed accessors rather than get-prefixed
        // ones.
        booleanAdapter.toJson(writer, value_.isHasVideo())
        writer.name("hasPermission")
        booleanAdapter.toJson(writer, value_.isHasPermission())
        writer.name("liveConfig")
        liveConfigAdapter.toJson(writer, value_.liveConfig)
        writer.name("supportLive")
        booleanAdapter.toJson(writer, value_.isSupportLive())
        writer.name("supportReplay")
        booleanAdapter.toJson(writer, value_.isSupportReplay())
        writer.name("hasAudition")
        // The hasAudition key is filled from isCanAudition(), not from an accessor with the key's
        // own name.
        booleanAdapter.toJson(writer, value_.isCanAudition())
        writer.name("canFavorite")
        booleanAdapter.toJson(writer, value_.isCanFavorite())
        writer.name("enablePadPencil")
        booleanAdapter.toJson(writer, value_.isEnablePadPencil())
        writer.name("hasEpisodeNote")
        booleanAdapter.toJson(writer, value_.isHasEpisodeNote())
        writer.name("noteMaterialId")
        stringAdapter.toJson(writer, value_.noteMaterialId)
        writer.name("hasEpisodeCards")
        booleanAdapter.toJson(writer, value_.isHasEpisodeCards())
        writer.name("showSalePosition")
        booleanAdapter.toJson(writer, value_.isShowSalePosition())
        writer.name("salePositionId")
        intAdapter.toJson(writer, value_.salePositionId)
        writer.name("needSignIn")
        booleanAdapter.toJson(writer, value_.isNeedSignIn())
        writer.name("bookNote")
        bookNoteAdapter.toJson(writer, value_.bookNote)
        writer.name("lockedForShouna")
        booleanAdapter.toJson(writer, value_.isLockedForShouna())
        writer.name("hasBackgroundVideo")
        booleanAdapter.toJson(writer, value_.isHasBackgroundVideo())
        writer.name("backgroundVideoUrl")
        stringAdapter.toJson(writer, value_.backgroundVideoUrl)
        // This closes the object opened before the id key.
        writer.endObject()
    }
}
