package com.vallenix.android.business.vip.data;

import com.vallenix.android.common.data.BaseData;

/**
 * Whether the user is an essay member, with the user's signature info.
 */
public class EssayMemberWithCount extends BaseData {
    public boolean isMember;
    public UniUser uniUser;
}
