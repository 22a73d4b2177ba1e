/*
 * Holds a course-shop subject, named only by its prefix, and passes it between components as a
 * Parcelable.
 */
package com.vallenix.android.business.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A subject of the course shop, named by its prefix. */
public class KeCourseSet implements Parcelable {
    private String prefix;

    public KeCourseSet() {
    }

    protected KeCourseSet(Parcel in) {
        // The prefix is the only value in the parcel, matching writeToParcel.
        prefix = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(prefix);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform uses this creator to rebuild instances from a parcel.
     */
    public static final Creator<KeCourseSet> CREATOR = new Creator<KeCourseSet>() {
        @Override
        public KeCourseSet createFromParcel(Parcel in) {
            return new KeCourseSet(in);
        }

        @Override
        public KeCourseSet[] newArray(int size) {
            return new KeCourseSet[size];
        }
    };

    public String getPrefix() {
        return prefix;
    }
}
