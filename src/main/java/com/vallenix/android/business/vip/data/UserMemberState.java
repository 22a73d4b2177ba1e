/*
 * Parcelable membership status for one user and membership type: whether the user is a member now,
 * when that membership expires, and whether they ever were one. MemberViewModel caches and
 * publishes these per key after a repository fetch. Only hasBeenMember has a setter; the other
 * fields have none.
 */
package com.vallenix.android.business.vip.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.common.data.BaseData;

public class UserMemberState extends BaseData implements Parcelable {
    /**
     * Known values for memberType. The numbering is not sequential, so refer to the names rather
     * than counting.
     */
    public static final int MEMBER_TYPE_XINGCE = 2;
    public static final int MEMBER_TYPE_ESSAY = 1;
    public static final int MEMBER_TYPE_GONGJI = 4;
    public static final int MEMBER_TYPE_INTERVIEW = 5;
    public static final int MEMBER_TYPE_OFFICE = 6;
    public static final int MEMBER_TYPE_JSZG = 7;
    public static final int MEMBER_TYPE_JSZP = 8;
    public static final int MEMBER_TYPE_ACCOUNTANT = 9;
    public static final int MEMBER_TYPE_FAKAO = 10;
    public static final int MEMBER_TYPE_ZHICE = 11;
    public static final int MEMBER_TYPE_LINXUAN = 12;
    public static final int MEMBER_TYPE_ZONGYING = 13;
    public static final int MEMBER_TYPE_GAZJ = 14;
    public static final int MEMBER_TYPE_YILIAO = 15;
    public static final int MEMBER_TYPE_GWY_SYSTEM_CLASS = 50;

    //会员类型
    private int memberType;
    //查询会员信息的对象是否是会员
    private boolean member;
    //会员到期时间
    private long expireTime;
    //是否曾经做过会员
    private boolean hasBeenMember;

    public long getExpireTime() {
        return expireTime;
    }

    public int getMemberType() {
        return memberType;
    }

    public boolean isHasBeenMember() {
        return hasBeenMember;
    }

    public boolean isMember() {
        return member;
    }

    public void setHasBeenMember(boolean hasBeenMember) {
        this.hasBeenMember = hasBeenMember;
    }

    public UserMemberState() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.memberType);
        // Booleans travel as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.member ? (byte) 1 : (byte) 0);
        dest.writeLong(this.expireTime);
        dest.writeByte(this.hasBeenMember ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads int, byte, long, byte in exactly the order writeToParcel wrote them; a mismatch would
     * shift every later value.
     */
    public UserMemberState(Parcel in) {
        this.memberType = in.readInt();
        this.member = in.readByte() != 0;
        this.expireTime = in.readLong();
        this.hasBeenMember = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UserMemberState> CREATOR = new Parcelable.Creator<UserMemberState>() {
        public UserMemberState createFromParcel(Parcel source) {
            return new UserMemberState(source);
        }

        public UserMemberState[] newArray(int size) {
            return new UserMemberState[size];
        }
    };
}
