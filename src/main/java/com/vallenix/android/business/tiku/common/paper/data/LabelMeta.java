/*
 * Carries a label's numeric id, its paper count and a difficulty value, and makes them Parcelable
 * so a Label can embed them. The Parcel constructor reads int, int, double in the order
 * writeToParcel writes them; changing one side without the other would misread every later field.
 */
package com.vallenix.android.business.tiku.common.paper.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.common.data.BaseData;

public class LabelMeta extends BaseData implements Parcelable {
    private int id;
    private int paperCount;
    private double difficulty;

    public double getDifficulty() {
        return difficulty;
    }

    public int getId() {
        return id;
    }

    public int getPaperCount() {
        return paperCount;
    }

    public void setDifficulty(double difficulty) {
        this.difficulty = difficulty;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPaperCount(int paperCount) {
        this.paperCount = paperCount;
    }

///////////// 以下为Parcel

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is the layout in the Parcel: id, paperCount, difficulty.
        dest.writeInt(this.id);
        dest.writeInt(this.paperCount);
        dest.writeDouble(this.difficulty);
    }

    public LabelMeta() {
    }

    /**
     * Reached through CREATOR, which the Parcel framework calls when it unpacks a LabelMeta.
     */
    public LabelMeta(Parcel in) {
        this.id = in.readInt();
        this.paperCount = in.readInt();
        this.difficulty = in.readDouble();
    }

    public static final Creator<LabelMeta> CREATOR = new Creator<LabelMeta>() {
        @Override
        public LabelMeta createFromParcel(Parcel source) {
            return new LabelMeta(source);
        }

        @Override
        public LabelMeta[] newArray(int size) {
            return new LabelMeta[size];
        }
    };
}
