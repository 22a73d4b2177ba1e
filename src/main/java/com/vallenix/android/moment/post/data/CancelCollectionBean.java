/*
 * Carries a cancelled collection's kind and id between screens as a Parcelable. The parcel holds
 * type, then id, and the parcel constructor reads them back in that order.
 */
package com.vallenix.android.moment.post.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An item whose collection was cancelled on another screen: its kind (1 a post, 2 an article; 0
 * untold) and id.
 */
public class CancelCollectionBean implements Parcelable {
    public int type;
    public long id;

    /**
     * type stays 0 here.
     */
    public CancelCollectionBean(long id) {
        this.id = id;
    }

    public CancelCollectionBean(int type, long id) {
        this.type = type;
        this.id = id;
    }

    /**
     * Must read in the order writeToParcel writes, an int type then a long id; if the two orders
     * differed, the fields would be misread.
     */
    protected CancelCollectionBean(Parcel in) {
        type = in.readInt();
        id = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeLong(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CancelCollectionBean> CREATOR = new Creator<CancelCollectionBean>() {
        @Override
        public CancelCollectionBean createFromParcel(Parcel in) {
            return new CancelCollectionBean(in);
        }

        @Override
        public CancelCollectionBean[] newArray(int size) {
            return new CancelCollectionBean[size];
        }
    };
}
