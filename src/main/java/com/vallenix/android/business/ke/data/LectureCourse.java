/*
 * Represents a course entry with full and short names, a pinyin-initial prefix, a show/hide flag
 * and a selected province, and can filter a list down to the entries that should be shown. The
 * fields cross a Parcel in one fixed order, and both the Parcel constructor and readFromParcel
 * read that same order.
 */
package com.vallenix.android.business.ke.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.common.data.BaseData;

import java.util.LinkedList;
import java.util.List;

public class LectureCourse extends BaseData implements Parcelable {
    /**
     * statusInt is compared with these constants. filterDisplayedCourses drops only STATUS_HIDE,
     * so any value other than 0 counts as shown.
     */
    public final static int STATUS_HIDE = 0;
    public final static int STATUS_SHOW = 1;
    private int id;
    private String name;
    private String shortName;
    /**
     * 拼音首字母
     */
    private String prefix;
    private String status;
    /**
     * 上下架，0为不显示
     */
    private int statusInt;
    /**
     * 选择展示详情的省
     */
    private Location selectProvince;

    public LectureCourse() {
    }

    /**
     * Returns a new LinkedList holding the courses, in their original order, whose statusInt is
     * not 0; the input list is left unchanged. For statusInt values [1, 0, 2], the first and third
     * courses are kept.
     */
    public static List<LectureCourse> filterDisplayedCourses(List<LectureCourse> multiCourses) {
        List<LectureCourse> displayCourses = new LinkedList<>();
        // multiCourses and each element in it must be non-null, or this loop throws
        // NullPointerException.
        for (LectureCourse course : multiCourses) {
            if (course.statusInt != STATUS_HIDE) {
                displayCourses.add(course);
            }
        }

        return displayCourses;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public Location getSelectProvince() {
        return selectProvince;
    }

    public String getShortName() {
        return shortName;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusInt() {
        return statusInt;
    }

    /**
     * Refills an existing instance with the same reads, in the same order, as the Parcel
     * constructor. Both methods must be changed together whenever writeToParcel changes.
     */
    public void readFromParcel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        shortName = in.readString();
        prefix = in.readString();
        status = in.readString();
        statusInt = in.readInt();
        // A selectProvince that writeToParcel wrote as null comes back as null here.
        selectProvince = in.readParcelable(Location.class.getClassLoader());
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSelectProvince(Location selectProvince) {
        this.selectProvince = selectProvince;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusInt(int statusInt) {
        this.statusInt = statusInt;
    }

    public static final Parcelable.Creator<LectureCourse> CREATOR = new Parcelable.Creator<LectureCourse>() {
        public LectureCourse createFromParcel(Parcel in) {
            return new LectureCourse(in);
        }

        public LectureCourse[] newArray(int size) {
            return new LectureCourse[size];
        }
    };

    public LectureCourse(Parcel in) {
        id = in.readInt();
        name = in.readString();
        shortName = in.readString();
        prefix = in.readString();
        status = in.readString();
        statusInt = in.readInt();
        selectProvince = in.readParcelable(Location.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.shortName);
        dest.writeString(this.prefix);
        dest.writeString(this.status);
        dest.writeInt(this.statusInt);
        dest.writeParcelable(this.selectProvince, flags);
    }
}
