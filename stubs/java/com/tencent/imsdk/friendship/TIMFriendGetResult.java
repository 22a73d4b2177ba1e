// Stand-in for the instant-messaging SDK (no registry serves it): one answer of a friend lookup.
package com.tencent.imsdk.friendship;

public class TIMFriendGetResult {
    private final TIMFriend friend;

    public TIMFriendGetResult(TIMFriend friend) {
        this.friend = friend;
    }

    public TIMFriend getTimFriend() {
        return friend;
    }
}
