/*
 * Holds a teacher profile that the generated JSON adapter builds and Android passes between
 * components as a Parcelable. `score` falls back to zero when there are no stats. Avatar URLs are
 * built from the image API base URL plus the requested size, unless the stored avatar is already
 * absolute. `writeToParcel` and `CREATOR` must visit fields in the same order, with a 0/1 marker
 * before each optional nested object. `equals` and `hashCode` cover all eight constructor fields.
 */
package com.vallenix.android.business.ke.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import unnamed.ApiConfig
import java.util.Locale

@JsonClass(generateAdapter = true)
data class Teacher(
        val id: Int = 0,
        val userId: Int = 0,
        var name: String? = null,
        var brief: String? = null,
        var desc: String? = null,
        var avatar: String? = null,
        val teacherStat: TeacherStat? = null,
        val auditionEpisode: TeacherAuditionVideo? = null
) : Parcelable {

    /**
     * Reads the stat's five-grade average, or 0.0 when no stats were supplied, so callers always
     * get a number.
     */
    val score: Float
        get() = if (teacherStat == null) 0.0f else teacherStat.fiveGradeAvgScore

    /**
     * Square variant: size 120 requests width=120 and height=120.
     */
    fun getAvatarUrl(size: Int): String {
        return getAvatarUrl(size, size)
    }

    // Absolute avatar URLs are used as they are; anything else is resolved against the image API.
    fun getAvatarUrl(width: Int, height: Int): String {
        return if (avatar != null && avatar!!.startsWith("http")) avatar!! else String.format(Locale.getDefault(),
                "%s/api/images/%s?width=%d&height=%d", ApiConfig.getBaseUrl(),
                avatar, width, height)
    }

    /**
     * Nothing special such as a file descriptor is written, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares every constructor field, matching `hashCode` so equal teachers hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Teacher) return false

        if (id != other.id) return false
        if (userId != other.userId) return false
        if (name != other.name) return false
        if (brief != other.brief) return false
        if (desc != other.desc) return false
        if (avatar != other.avatar) return false
        if (teacherStat != other.teacherStat) return false
        if (auditionEpisode != other.auditionEpisode) return false

        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31, and a null field contributes 0.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + userId
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (brief?.hashCode() ?: 0)
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + (teacherStat?.hashCode() ?: 0)
        result = 31 * result + (auditionEpisode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Teacher(id=$id, userId=$userId, name=$name, brief=$brief, desc=$desc, avatar=$avatar, teacherStat=$teacherStat, auditionEpisode=$auditionEpisode)"
    }

    /**
     * The write order here is the contract `createFromParcel` reads back; reordering one side
     * shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(userId)
        out.writeString(name)
        out.writeString(brief)
        out.writeString(desc)
        out.writeString(avatar)
        // Marker 0 stands for a missing `teacherStat`; marker 1 means its fields follow inline.
        if (teacherStat == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            teacherStat.writeToParcel(out, flags)
        }
        if (auditionEpisode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            auditionEpisode.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Teacher> = object : Parcelable.Creator<Teacher> {
            override fun createFromParcel(source: Parcel): Teacher {
                val id = source.readInt()
                val userId = source.readInt()
                val name = source.readString()
                val brief = source.readString()
                val desc = source.readString()
                val avatar = source.readString()
                // Consumes the marker written by `writeToParcel` before deciding whether to decode
                // a nested `TeacherStat`.
                val teacherStat = if (source.readInt() == 0) null else TeacherStat.CREATOR.createFromParcel(source)
                val auditionEpisode = if (source.readInt() == 0) null else TeacherAuditionVideo.CREATOR.createFromParcel(source)
                return Teacher(id, userId, name, brief, desc, avatar, teacherStat, auditionEpisode)
            }

            override fun newArray(size: Int): Array<Teacher?> = arrayOfNulls(size)
        }
    }
}
