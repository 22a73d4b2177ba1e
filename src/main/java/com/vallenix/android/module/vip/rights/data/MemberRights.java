/*
 * Holds the data for a member's rights page: the membership config, the member's state, quotas,
 * banners and the list of right modules. getRights merges banners and modules into one list of
 * Rights on its first call and caches it in the rights field. getCommonRights and getTopRights
 * then split that cached list by isTop, keeping its order. The cache is filled only once, so later
 * changes to banners or modules do not show up in it.
 */
package com.vallenix.android.module.vip.rights.data;

import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.module.vip.data.MemberConfig;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.StringUtils;

public class MemberRights extends BaseData {
    private List<Rights.Banner> banners;

    private MemberConfig memberConfig;

    private List<Rights> modules;

    private UserMemberState userMember;

    private List<Quota> userQuotas;

    /**
     * Lazily built cache that stays null until getRights first runs.
     */
    private List<Rights> rights;

    public MemberConfig getMemberConfig() {
        return memberConfig;
    }

    /**
     * Builds the list only on the first call. If the banners pass StringUtils.isNotEmpty, they
     * become one Discounts entry placed first. Each module then gets the config title as its
     * member type name and is kept only if isValid passes. For example, two banners and three
     * modules, one of which fails isValid, give three entries: the Discounts first, then the two
     * valid modules in their original order.
     */
    public List<Rights> getRights() {
        if (rights == null) {
            rights = new LinkedList<>();
            if (StringUtils.isNotEmpty(banners)) {
                Rights.Discounts discounts = new Rights.Discounts();
                discounts.setBanners(banners);
                discounts.setMemberTypeName(memberConfig.getTitle());
                rights.add(discounts);
            }
            for (Rights right : modules) {
                // The title is set before isValid runs and also on modules that are then dropped,
                // because the loop changes the decoded module objects themselves.
                right.setMemberTypeName(memberConfig.getTitle());
                if (right.isValid()) {
                    rights.add(right);
                }
            }
        }
        return rights;
    }

    /**
     * The Discounts entry built in getRights leaves top at its default of false, so it always
     * lands here and never in getTopRights.
     */
    public List<Rights> getCommonRights() {
        List<Rights> ret = new ArrayList<>();
        List<Rights> rights = this.getRights();
        for (Rights right : rights) {
            if (!right.isTop()) {
                ret.add(right);
            }
        }
        return ret;
    }

    public List<Rights> getTopRights() {
        List<Rights> ret = new ArrayList<>();
        List<Rights> rights = this.getRights();
        for (Rights right : rights) {
            if (right.isTop()) {
                ret.add(right);
            }
        }
        return ret;
    }

    public UserMemberState getUserMember() {
        return userMember;
    }

    public List<Quota> getUserQuotas() {
        return userQuotas;
    }

    public static class Quota extends BaseData {
        private long expireTime;
        private int quota;

        public long getExpireTime() {
            return expireTime;
        }

        public int getQuota() {
            return quota;
        }
    }
}
