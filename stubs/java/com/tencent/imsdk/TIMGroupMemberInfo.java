// Stand-in for the instant-messaging SDK (no registry serves it): one member of a group.
package com.tencent.imsdk;

public class TIMGroupMemberInfo {
    private long silenceSeconds;
    private final String user;
    private String nameCard = "";
    private int role = 200;
    private TIMGroupReceiveMessageOpt recvOpt = TIMGroupReceiveMessageOpt.ReceiveAndNotify;

    public TIMGroupMemberInfo(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }

    public String getNameCard() {
        return nameCard;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }

    /** 200 member, 300 admin, 400 owner. */
    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public TIMGroupReceiveMessageOpt getRecvOpt() {
        return recvOpt;
    }

    public void setRecvOpt(TIMGroupReceiveMessageOpt recvOpt) {
        this.recvOpt = recvOpt;
    }

    /** Until when (epoch seconds) the member is muted; 0 not muted. */
    public long getSilenceSeconds() {
        return silenceSeconds;
    }

    public void setSilenceSeconds(long silenceSeconds) {
        this.silenceSeconds = silenceSeconds;
    }
}
