/*
 * Parcelable holder of three remaining counts, whose getters are named differently from the fields
 * they return.
 */
package com.vallenix.android.business.vip.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.common.data.BaseData;

public class UniUser extends BaseData implements Parcelable {
    private int leftCount;
    private int unitLeftCount;
    private int pdpgLeftCount;

    public UniUser() {
    }

    /**
     * The paper count comes from leftCount, and the single count comes from unitLeftCount below.
     */
    public int getPaperCorrectCount() {
        return leftCount;
    }

    public int getPdpgCorrectCount() {
        return pdpgLeftCount;
    }

    public int getSingleCorrectCount() {
        return unitLeftCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the field order leftCount, unitLeftCount, pdpgLeftCount. The Parcel
        // constructor reads the same order, so any change must touch both.
        dest.writeInt(this.leftCount);
        dest.writeInt(this.unitLeftCount);
        dest.writeInt(this.pdpgLeftCount);
    }

    public UniUser(Parcel in) {
        this.leftCount = in.readInt();
        this.unitLeftCount = in.readInt();
        this.pdpgLeftCount = in.readInt();
    }

    /**
     * Lets Android rebuild instances from a Parcel through the reading constructor.
     */
    public static final Creator<UniUser> CREATOR = new Creator<UniUser>() {
        public UniUser createFromParcel(Parcel source) {
            return new UniUser(source);
        }

        public UniUser[] newArray(int size) {
            return new UniUser[size];
        }
    };
}
