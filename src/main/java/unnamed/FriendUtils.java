package unnamed;

import com.tencent.imsdk.friendship.TIMFriend;

import java.util.HashMap;
import java.util.Map;

/** Reads what the user keeps about a friend: the remark that names them, teacher type, nick colour. */
public class FriendUtils {

    /** The remark given to the friend, else the name. */
    public static String getDisplayName(String name, TIMFriend friend) {
        return friend == null || StringUtils.isEmpty(friend.getRemark()) ? name : friend.getRemark();
    }

    public static String getTeacherType(TIMFriend friend) {
        return friend == null ? null : friend.getCustomInfo().get("TeacherType");
    }

    public static String getNickColor(TIMFriend friend) {
        return friend == null ? null : friend.getCustomInfo().get("NickColor");
    }

    /** Up to when (ms) each peer has read the user's messages, as their read receipts told. */
    private static final Map<String, Long> READ_TIMES = new HashMap<>();

    /** Keeps the newest read time of a peer. */
    public static synchronized void updateReadTime(String peer, Long time) {
        Long old = READ_TIMES.get(peer);
        if (old == null || time > old) {
            READ_TIMES.put(peer, time);
        }
    }
}
