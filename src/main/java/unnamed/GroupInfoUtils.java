package unnamed;

import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import java.nio.charset.StandardCharsets;

/** Reads a chat group's name and custom fields. */
public class GroupInfoUtils {

    /** A group is listed unless its custom field "Visible" is "0". */
    public static boolean isVisible(TIMGroupDetailInfo info) {
        return !"0".equals(getCustomInfo(info, "Visible"));
    }

    /** The group's name, or its id when it has none. */
    public static String getGroupName(TIMGroupDetailInfo info) {
        return StringUtils3.isEmpty(info.getGroupName()) ? info.getGroupId() : info.getGroupName();
    }

    /** The group's category, its custom field "GroupCategory" (0 when absent). */
    public static int getGroupCategory(TIMGroupDetailInfo info) {
        String category = getCustomInfo(info, "GroupCategory");
        return StringUtils3.isEmpty(category) ? 0 : Integer.parseInt(category);
    }

    /** A custom field as text, "" when absent. */
    public static String getCustomInfo(TIMGroupDetailInfo info, String key) {
        byte[] value = info.getCustom().get(key);
        return value == null ? "" : new String(value, StandardCharsets.UTF_8);
    }
}
