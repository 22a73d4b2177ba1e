// Stand-in for the instant-messaging SDK (no registry serves it): this user's membership of a group.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMGroupReceiveMessageOpt;

public class TIMGroupSelfInfo {
    private final String user;
    private String nameCard = "";
    private int role;
    private long silenceSeconds;
    private TIMGroupReceiveMessageOpt recvOpt = TIMGroupReceiveMessageOpt.ReceiveAndNotify;

    public TIMGroupSelfInfo(String user, String nameCard, int role, TIMGroupReceiveMessageOpt recvOpt) {
        this(user);
        this.nameCard = nameCard;
        this.role = role;
        this.recvOpt = recvOpt;
    }

    public TIMGroupSelfInfo(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }

    public String getNameCard() {
        return nameCard;
    }

    public int getRole() {
        return role;
    }

    /** Until when (epoch seconds) the user is muted in the group; 0 not muted. */
    public long getSilenceSeconds() {
        return silenceSeconds;
    }

    public void setSilenceSeconds(long silenceSeconds) {
        this.silenceSeconds = silenceSeconds;
    }

    public TIMGroupReceiveMessageOpt getRecvOpt() {
        return recvOpt;
    }
}
