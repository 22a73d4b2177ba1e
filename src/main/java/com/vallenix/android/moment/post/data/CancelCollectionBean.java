package com.vallenix.android.moment.post.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An item whose collection was cancelled on another screen: its id.
 */
public class CancelCollectionBean implements Parcelable {
    public long id;

    public CancelCollectionBean(long id) {
        this.id = id;
    }

    protected CancelCollectionBean(Parcel in) {
        id = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
