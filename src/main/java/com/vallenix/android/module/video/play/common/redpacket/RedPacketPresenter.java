package com.vallenix.android.module.video.play.common.redpacket;

import com.vallenix.android.business.ke.data.Episode;

/** The room's red packet: the episode it belongs to, the packet on offer, and whether it was opened. */
public class RedPacketPresenter {

    /** A red packet the teacher handed out in the room. */
    public static class RedPacket {
        public long id;
    }

    public final int courseKey;
    public final Episode episode;
    public RedPacket redPacket;
    public boolean opened;

    public RedPacketPresenter(int courseKey, Episode episode) {
        this.courseKey = courseKey;
        this.episode = episode;
    }

    /** The packet on offer, or null when none is. */
    public RedPacket getRedPacket() {
        return redPacket;
    }

    public Episode getEpisode() {
        return episode;
    }

    public int getCourseKey() {
        return courseKey;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }
}
