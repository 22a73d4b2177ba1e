/*
 * Holds a question-bank subject and passes it between components as a Parcelable. The parcel
 * constructor reads the fields in the same order that writeToParcel writes them: id, prefix, name,
 * then multiQuiz as one byte. Equality and the hash use only id and prefix.
 */
package com.vallenix.android.business.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/** A subject of the question bank; two sets are the same when id and prefix match. */
public class CourseSet implements Parcelable {
    private int id;
    private String prefix;
    private String name;
    private boolean multiQuiz;

    public CourseSet() {
    }

    protected CourseSet(Parcel in) {
        id = in.readInt();
        prefix = in.readString();
        name = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes 1 or 0.
        multiQuiz = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(prefix);
        dest.writeString(name);
        dest.writeByte((byte) (multiQuiz ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform uses this creator to rebuild sets from a parcel, one at a time or as arrays.
     */
    public static final Creator<CourseSet> CREATOR = new Creator<CourseSet>() {
        @Override
        public CourseSet createFromParcel(Parcel in) {
            return new CourseSet(in);
        }

        @Override
        public CourseSet[] newArray(int size) {
            return new CourseSet[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isMultiQuiz() {
        return multiQuiz;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CourseSet)) {
            return false;
        }
        CourseSet other = (CourseSet) o;
        // For example, id 3 with the same prefix but different names or multiQuiz values compares
        // equal.
        return id == other.id && Objects.equals(prefix, other.prefix);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal sets hash alike.
        return Objects.hash(id, prefix);
    }
}
