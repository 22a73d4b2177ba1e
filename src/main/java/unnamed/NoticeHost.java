package unnamed;

import com.vallenix.android.common.activity.FbActivity;

/** The group chat page as its notices and @-me popup see it. */
public interface NoticeHost {
    FbActivity getActivity();

    String getGroupId();

    /** The kind of group chat; notices and @-me messages belong to type 1. */
    int getGroupType();

    /** The user tapped an @-me message of this member. */
    void reportAtMe(String openId, String userName);
}
