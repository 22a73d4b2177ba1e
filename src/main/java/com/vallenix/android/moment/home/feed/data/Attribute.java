/*
 * Parcelable carrier for an item's state: writeToParcel writes type, id, both flags and both
 * counts, and the Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.vallenix.android.moment.home.feed.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a detail page hands back to the list that opened it: which item (type: 1 article, 3 post,
 * 5 question; its id) and its favorite, like and comment state when the page closed.
 */
public class Attribute implements Parcelable {
    private int type;
    private long id;
    private boolean favorite;
    private boolean like;
    private int likeNum;
    private int commentNum;

    public Attribute() {
    }

    /**
     * Reads must follow the order of writeToParcel exactly (int, long, byte, byte, int, int); any
     * mismatch shifts every later field.
     */
    protected Attribute(Parcel in) {
        type = in.readInt();
        id = in.readLong();
        // A boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        favorite = in.readByte() != 0;
        like = in.readByte() != 0;
        likeNum = in.readInt();
        commentNum = in.readInt();
    }

    /**
     * CREATOR is the static field the platform looks up to rebuild an Attribute from a Parcel and
     * to make arrays of them.
     */
    public static final Creator<Attribute> CREATOR = new Creator<Attribute>() {
        @Override
        public Attribute createFromParcel(Parcel in) {
            return new Attribute(in);
        }

        @Override
        public Attribute[] newArray(int size) {
            return new Attribute[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeLong(id);
        dest.writeByte((byte) (favorite ? 1 : 0));
        dest.writeByte((byte) (like ? 1 : 0));
        dest.writeInt(likeNum);
        dest.writeInt(commentNum);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }
}
