/*
 * Holds a label with an id, a name, optional metadata and a list of child labels, so labels can
 * nest into a tree, and lets Android pass it between components as a Parcel. The Parcel
 * constructor must read fields in the order writeToParcel writes them: int id, string name, the
 * LabelMeta parcelable, then the child list.
 */
package com.vallenix.android.business.tiku.common.paper.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.common.data.BaseData;

import java.util.ArrayList;
import java.util.List;

public class Label extends BaseData implements Parcelable {
    /**
     * Reserved id for a recommended label; nothing in this class reads it.
     */
    public static final int RECOMMEND_LABEL_ID = -1;

    private int id;
    private String name;
    private LabelMeta labelMeta;
    private List<Label> childrenLabels;

    public List<Label> getChildrenLabels() {
        return childrenLabels;
    }

    public int getId() {
        return id;
    }

    public LabelMeta getLabelMeta() {
        return labelMeta;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabelMeta(LabelMeta labelMeta) {
        this.labelMeta = labelMeta;
    }

    public void setName(String name) {
        this.name = name;
    }

//////////////////////// 以下为Parcel
    public static final Creator<Label> CREATOR = new Creator<Label>() {
        @Override
        public Label createFromParcel(Parcel source) {
            return new Label(source);
        }

        @Override
        public Label[] newArray(int size) {
            return new Label[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeParcelable(this.labelMeta, flags);
        // Children are written through each Label's own writeToParcel, so the whole subtree is
        // serialized recursively.
        dest.writeList(this.childrenLabels);
    }

    public Label() {
    }

    public Label(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        // Reads back what writeParcelable stored; LabelMeta's CREATOR rebuilds the object.
        this.labelMeta = in.readParcelable(LabelMeta.class.getClassLoader());
        // The list is created first because readList fills an existing list instead of returning
        // one; the Label class loader lets nested children be rebuilt through CREATOR.
        this.childrenLabels = new ArrayList<Label>();
        in.readList(this.childrenLabels, Label.class.getClassLoader());
    }
}
