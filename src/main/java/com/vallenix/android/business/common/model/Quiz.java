/*
 * Carries a quiz's id and name and lets Android pass it between components as a Parcel:
 * writeToParcel writes the id then the name, and CREATOR rebuilds the object through the Parcel
 * constructor, which reads them back in that same order.
 */
package com.vallenix.android.business.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A quiz (exam) within a course set: its id and name. */
public class Quiz implements Parcelable {
    private int id;
    private String name;

    /**
     * Leaves id at 0 and name null until set by other means.
     */
    public Quiz() {
    }

    public Quiz(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Reads must keep the order writeToParcel writes, id then name, or each field gets the other's
     * bytes.
     */
    protected Quiz(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Quiz> CREATOR = new Creator<Quiz>() {
        @Override
        public Quiz createFromParcel(Parcel in) {
            return new Quiz(in);
        }

        @Override
        public Quiz[] newArray(int size) {
            return new Quiz[size];
        }
    };
}
