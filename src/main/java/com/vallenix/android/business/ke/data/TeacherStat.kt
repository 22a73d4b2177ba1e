/*
 * Holds one teacher's aggregate counts and scores plus an update timestamp. Moshi can read it from
 * JSON, and it can be passed between Android components as a Parcelable. The order fields are
 * written to the parcel and the order ParcelCreator reads them back must stay identical.
 */
package com.vallenix.android.business.ke.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeacherStat(
    var teacherId: Int = 0,
    var episodeCount: Int = 0,
    var scoreCount: Int = 0,
    var avgScore: Float = 0f,
    //五星总计评价分数/总评价数
    var fiveGradeAvgScore: Float = 0f,
    //上次更新时间
    var updateTime: Long = 0
): Parcelable {
    override fun describeContents() = 0

    /**
     * Fields go out as int, int, int, float, float, long, so adding or reordering a property means
     * changing createFromParcel to match.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(teacherId)
        out.writeInt(episodeCount)
        out.writeInt(scoreCount)
        out.writeFloat(avgScore)
        out.writeFloat(fiveGradeAvgScore)
        out.writeLong(updateTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeacherStat> = ParcelCreator()

        private class ParcelCreator:
            Parcelable.Creator<TeacherStat> {
            override fun createFromParcel(parcel: Parcel) = TeacherStat(parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readLong())
            override fun newArray(size: Int) = arrayOfNulls<TeacherStat>(size)
        }
    }
}
