/*
 * Extends UserInfo with its own id, name and type fields plus a mic permission. It prefers these
 * group values and falls back to the inherited ones when they are unset.
 */
package com.vallenix.android.truman.common.data;

import unnamed.StringUtils;

public class GroupUserInfo extends UserInfo {

    private int user_id;
    private String nick_name;
    private int user_type;

    private Permission permission;

    public static class Permission {
        private boolean applyMic;

        public boolean isApplyMic() {
            return applyMic;
        }
    }

    /**
     * A zero or negative user_id counts as unset, so user_id 0 returns super.getId() and user_id
     * 12 returns 12; getName and getType follow the same rule for an empty nick_name or a
     * non-positive user_type.
     */
    @Override
    public int getId() {
        if (user_id > 0) {
            return user_id;
        }
        return super.getId();
    }

    @Override
    public String getName() {
        if (!StringUtils.isEmpty(nick_name)) {
            return nick_name;
        } else {
            return super.getName();
        }
    }

    @Override
    public int getType() {
        if (user_type > 0) {
            return user_type;
        }
        return super.getType();
    }

    public Permission getPermission() {
        return permission;
    }
}
