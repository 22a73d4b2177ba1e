/*
 * Parcelable reminder option holding a day offset, its display label and a mutable selection flag,
 * so lists of options can be passed in Intent extras.
 */
package com.vallenix.android.module.snmanage.remind

import android.os.Parcel
import android.os.Parcelable

class RemindDay(val day: Int, val remind: String, var selected: Boolean = false) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order (int, string, then the flag as 1 or 0) must match the read order in
        // createFromParcel, which treats any nonzero int as selected.
        dest.writeInt(day)
        dest.writeString(remind)
        dest.writeInt(if (selected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemindDay> = object : Parcelable.Creator<RemindDay> {
            override fun createFromParcel(source: Parcel): RemindDay {
                return RemindDay(
                    source.readInt(), source.readString()!!, source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<RemindDay?> {
                return arrayOfNulls(size)
            }
        }
    }
}
