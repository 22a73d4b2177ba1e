/*
 * Holds the title and video URL of a teacher's audition episode, decoded from JSON by its
 * generated adapter and carried through Parcels, including inside `Teacher`'s parcel. Both fields
 * travel as nullable strings in a fixed order.
 */
package com.vallenix.android.business.ke.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeacherAuditionVideo(
        var episodeTitle: String? = null,
        var episodeVideoUrl: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeacherAuditionVideo) return false

        if (episodeTitle != other.episodeTitle) return false
        if (episodeVideoUrl != other.episodeVideoUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = episodeTitle?.hashCode() ?: 0
        result = 31 * result + (episodeVideoUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TeacherAuditionVideo(episodeTitle=$episodeTitle, episodeVideoUrl=$episodeVideoUrl)"
    }

    /**
     * No presence markers are needed because `writeString` and `readString` both carry null
     * directly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(episodeTitle)
        out.writeString(episodeVideoUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeacherAuditionVideo> = object : Parcelable.Creator<TeacherAuditionVideo> {
            override fun createFromParcel(source: Parcel): TeacherAuditionVideo {
                // Kotlin evaluates arguments left to right, so the title is read before the URL,
                // mirroring `writeToParcel`.
                return TeacherAuditionVideo(source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<TeacherAuditionVideo?> = arrayOfNulls(size)
        }
    }
}
