package unnamed;

import com.tencent.imsdk.friendship.TIMFriend;

/** Reads what the user keeps about a friend: the remark that names them, teacher type, nick colour. */
public class FriendUtils {

    /** The remark given to the friend, else the name. */
    public static String getDisplayName(String name, TIMFriend friend) {
        return friend == null || StringUtils3.isEmpty(friend.getRemark()) ? name : friend.getRemark();
    }

    public static String getTeacherType(TIMFriend friend) {
        return friend == null ? null : friend.getCustomInfo().get("TeacherType");
    }

    public static String getNickColor(TIMFriend friend) {
        return friend == null ? null : friend.getCustomInfo().get("NickColor");
    }
}
