package com.vallenix.android.home.setting.data;

import com.vallenix.android.business.ke.data.ContentEpisode;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.module.vip.rights.data.MemberEntryBanner;

import java.util.List;

/** The "my card" row of the profile: today's episodes, the member entry's news and the assistant's state. */
public class MyCardData extends BaseData {
    private PeriodEpisodesWrapper periodEpisodesWrapper;
    private UserAssistStatus userAssistStatus;
    private UserMemberEntry userMemberEntry;

    public PeriodEpisodesWrapper getPeriodEpisodesWrapper() {
        return periodEpisodesWrapper;
    }

    public UserAssistStatus getUserAssistStatus() {
        return userAssistStatus;
    }

    public UserMemberEntry getUserMemberEntry() {
        return userMemberEntry;
    }

    /** Today's episodes. */
    public static class PeriodEpisodesWrapper extends BaseData {
        private List<ContentEpisode> episodes;

        public List<ContentEpisode> getEpisodes() {
            return episodes;
        }
    }

    /** The assistant teacher: shown or not, bound or not, its messages and where it opens. */
    public static class UserAssistStatus extends BaseData {
        private boolean show;
        private boolean bindStatus;
        private List<String> msgList;
        public String link;

        public boolean isShow() {
            return show;
        }

        public boolean isBindStatus() {
            return bindStatus;
        }

        public List<String> getMsgList() {
            return msgList;
        }
    }

    /** The member entry and its news lines. */
    public static class UserMemberEntry extends BaseData {
        private List<MemberEntryBanner> banners;

        public List<MemberEntryBanner> getBanners() {
            return banners;
        }
    }
}
