/*
 * Getter-only description of a membership product: its type, name, icon, category, question-bank
 * prefix list and special-area icon. The category is an int whose values 1 and 2 are named by
 * MEMBER_CAT_NORMAL and MEMBER_CAT_SYSTEM.
 */
package com.vallenix.android.business.vip.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

public class MemberInfo extends BaseData {
    // 普通会员
    public static final int MEMBER_CAT_NORMAL = 1;
    // 系统班
    public static final int MEMBER_CAT_SYSTEM = 2;

    // 会员类型
    private int memberType;
    // 会员名字
    private String memberName;
    // 会员图标
    private String icon;
    // 会员类别，取值见 MEMBER_CAT_*
    private int memberCat;
    // 题库前缀列表
    private List<String> tikuPrefixs;
    // 专区图标
    private String specialAreaIcon;

    public String getIcon() {
        return icon;
    }

    public int getMemberCat() {
        return memberCat;
    }

    public String getMemberName() {
        return memberName;
    }

    public int getMemberType() {
        return memberType;
    }

    public String getSpecialAreaIcon() {
        return specialAreaIcon;
    }

    public List<String> getTikuPrefixs() {
        return tikuPrefixs;
    }
}
