/*
 * Holds one brand's id, cnName, enName, logo and code example pictures, and lets it pass between
 * Android components as a Parcelable. writeToParcel and the nested creator must handle the fields
 * in the same order: id, cnName, enName, logo, then the example array.
 */
package com.vallenix.android.module.snmanage.brand

import android.os.Parcel
import android.os.Parcelable
import com.vallenix.android.common.data.BaseData

data class Brand(
        val id: Long,
        val cnName: String,
        val enName: String,
        val logoPic: String,
        val codeExamplePics: Array<String>?
) : BaseData(), Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeLong(id)
                out.writeString(cnName)
                out.writeString(enName)
                out.writeString(logoPic)
                out.writeStringArray(codeExamplePics)
        }

        override fun describeContents(): Int {
                return 0
        }

        private class BrandCreator : Parcelable.Creator<Brand> {
                override fun createFromParcel(parcel: Parcel): Brand {
                        // The name and logo fields are non-null, so the !! only restates what
                        // writeToParcel wrote, while the example array may come back null.
                        return Brand(parcel.readLong(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.createStringArray())
                }

                override fun newArray(size: Int): Array<Brand?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                @JvmField val CREATOR: Parcelable.Creator<Brand> = BrandCreator()
        }
}
