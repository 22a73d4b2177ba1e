/*
 * Holds a province's id and name and lets Android pass it between components as a Parcel, with
 * writeToParcel and the Parcel constructor, reached through CREATOR, handling the fields in the
 * same order.
 */
package com.vallenix.android.business.ke.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.common.data.BaseData;

/**
 * A province that courses can be chosen for.
 */
public class Location extends BaseData implements Parcelable {
    private int id;
    private String name;

    /**
     * The only constructor here, it must read id then name, the order writeToParcel writes them.
     */
    protected Location(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    /**
     * Android uses this to rebuild a Location from a Parcel, or to make an array of them.
     */
    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }
}
