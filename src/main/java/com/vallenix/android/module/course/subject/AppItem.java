/*
 * Holds a course set, a second course set record read from the JSON key liveConfigItem, and an
 * icon string. It can be passed through a Parcel and rebuilt by CREATOR.
 */
package com.vallenix.android.module.course.subject;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.business.common.model.CourseSet;
import com.vallenix.android.business.common.model.KeCourseSet;
import com.vallenix.android.common.data.BaseData;
import com.google.gson.annotations.SerializedName;

public class AppItem extends BaseData implements Parcelable {

    private CourseSet courseSet;

    @SerializedName("liveConfigItem")
    private KeCourseSet keCourseSet;

    private String icon;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (courseSet, then keCourseSet, then icon) must match the reads in the
        // Parcel constructor below, or values come back in the wrong fields.
        dest.writeParcelable(this.courseSet, flags);
        dest.writeParcelable(this.keCourseSet, flags);
        dest.writeString(this.icon);
    }

    public AppItem() {
    }

    public AppItem(Parcel in) {
        // Each readParcelable is given the class loader of the expected type so the nested
        // Parcelable can be rebuilt.
        this.courseSet = in.readParcelable(CourseSet.class.getClassLoader());
        this.keCourseSet = in.readParcelable(KeCourseSet.class.getClassLoader());
        this.icon = in.readString();
    }

    public static final Creator<AppItem> CREATOR = new Creator<AppItem>() {
        @Override
        public AppItem createFromParcel(Parcel source) {
            return new AppItem(source);
        }

        @Override
        public AppItem[] newArray(int size) {
            return new AppItem[size];
        }
    };

    public CourseSet getCourseSet() {
        return courseSet;
    }

    public String getIcon() {
        return icon;
    }

    public KeCourseSet getKeCourseSet() {
        return keCourseSet;
    }
}
