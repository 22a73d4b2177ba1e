// Stand-in for the instant-messaging SDK (no registry serves it): user profiles and this user's
// friends, kept in memory; the self profile needs a logged-in user.
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendGetResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();
    private final Map<String, TIMUserProfile> profiles = new ConcurrentHashMap<>();
    private final Map<String, TIMFriend> friends = new ConcurrentHashMap<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void setProfile(TIMUserProfile profile) {
        profiles.put(profile.getIdentifier(), profile);
    }

    /** The profile kept for a user, or null when none is known. */
    public TIMUserProfile queryUserProfile(String identifier) {
        return profiles.get(identifier);
    }

    public void addFriend(TIMFriend friend) {
        friends.put(friend.getIdentifier(), friend);
    }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> callback) {
        String self = TIMManager.getInstance().getLoginUser();
        if (self.isEmpty()) {
            callback.onError(6014, "not logged in");
            return;
        }
        TIMUserProfile profile = profiles.get(self);
        callback.onSuccess(profile != null ? profile : new TIMUserProfile(self, "", ""));
    }

    /** Profiles of the users that are known; unknown ids are left out. */
    public void getUsersProfile(List<String> identifiers, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callback) {
        List<TIMUserProfile> list = new ArrayList<>();
        for (String id : identifiers) {
            if (profiles.containsKey(id)) {
                list.add(profiles.get(id));
            }
        }
        callback.onSuccess(list);
    }

    public void getFriendList(TIMValueCallBack<List<TIMFriend>> callback) {
        callback.onSuccess(new ArrayList<>(friends.values()));
    }

    /** One result per id; a user who isn't a friend gives a result without a friend. */
    public void getFriendList(List<String> identifiers, TIMValueCallBack<List<TIMFriendGetResult>> callback) {
        List<TIMFriendGetResult> list = new ArrayList<>();
        for (String id : identifiers) {
            list.add(new TIMFriendGetResult(friends.get(id)));
        }
        callback.onSuccess(list);
    }
}
