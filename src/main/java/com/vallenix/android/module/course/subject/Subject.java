/*
 * Carries a single AppItem between screens as a Parcelable, so a Subject can go into fragment
 * arguments. writeToParcel and the Parcel constructor must write and read the same field in the
 * same order, and CREATOR is what Android calls to rebuild the object.
 */
package com.vallenix.android.module.course.subject;

import android.os.Parcel;
import android.os.Parcelable;

/** A candidate subject of the selection screen: the app item that holds its course set. */
public class Subject implements Parcelable {
    private AppItem appItemVO;

    public Subject() {
    }

    protected Subject(Parcel in) {
        // Passes AppItem's class loader so the nested Parcelable's class can be resolved while
        // unparceling.
        appItemVO = in.readParcelable(AppItem.class.getClassLoader());
    }

    public AppItem getAppItemVO() {
        return appItemVO;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(appItemVO, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Subject> CREATOR = new Creator<Subject>() {
        @Override
        public Subject createFromParcel(Parcel in) {
            return new Subject(in);
        }

        @Override
        public Subject[] newArray(int size) {
            return new Subject[size];
        }
    };
}
