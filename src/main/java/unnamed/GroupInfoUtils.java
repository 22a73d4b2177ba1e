package unnamed;

import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;

import java.nio.charset.StandardCharsets;

/** Reads a chat group's name and custom fields. */
public class GroupInfoUtils {

    /** No group was found. */
    public static boolean isInvalid(TIMGroupDetailInfo info) {
        return info == null || StringUtils.isEmpty(info.getGroupId());
    }

    /** The user's name in the group: the name card, else the profile's nickname. */
    public static String getDisplayName(TIMGroupSelfInfo selfInfo, TIMUserProfile profile) {
        if (selfInfo != null && !StringUtils.isEmpty(selfInfo.getNameCard())) {
            return selfInfo.getNameCard();
        }
        return profile == null ? "" : profile.getNickName();
    }

    /** The user administers the group (admin 300 or owner 400). */
    public static boolean isAdmin(TIMGroupSelfInfo selfInfo) {
        return selfInfo != null && (selfInfo.getRole() == 300 || selfInfo.getRole() == 400);
    }

    /** The user owns the group (role 400). */
    public static boolean isOwner(TIMGroupSelfInfo selfInfo) {
        return selfInfo != null && selfInfo.getRole() == 400;
    }

    /** A group is listed unless its custom field "Visible" is "0". */
    public static boolean isVisible(TIMGroupDetailInfo info) {
        return !"0".equals(getCustomInfo(info, "Visible"));
    }

    /** The group's name, or its id when it has none. */
    public static String getGroupName(TIMGroupDetailInfo info) {
        return StringUtils.isEmpty(info.getGroupName()) ? info.getGroupId() : info.getGroupName();
    }

    /** The group's category, its custom field "GroupCategory" (0 when absent). */
    public static int getGroupCategory(TIMGroupDetailInfo info) {
        String category = getCustomInfo(info, "GroupCategory");
        return StringUtils.isEmpty(category) ? 0 : Integer.parseInt(category);
    }

    /** A custom field as text, "" when absent. */
    public static String getCustomInfo(TIMGroupDetailInfo info, String key) {
        byte[] value = info.getCustom().get(key);
        return value == null ? "" : new String(value, StandardCharsets.UTF_8);
    }
}
