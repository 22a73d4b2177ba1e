package com.vallenix.android.ke.data;

import com.vallenix.android.common.data.BaseData;

/**
 * What a bought lecture's detail page needs beside the lecture: its episode set, its group (1 QQ,
 * 2 IM, 3 WeChat) and the switches for the agreement, the form after order, exercises and tags.
 */
public class LectureSummary extends BaseData {
    private int courseId;
    private long lectureId;
    private long mainEpisodeSetId;
    private int groupType;
    private String imGroupId;
    private QqGroup qqGroup;
    private WechatGroup wechatGroup;
    private EpisodeSetPanel episodeSetPanel;
    private boolean hasWatchStatPanel;
    private boolean enabledTag;
    private boolean needAgreement;
    private boolean hasUserFormAfterOrder;
    private boolean hasUserLectureExercise;
    private boolean enableLatestPlayableEpisode;

    public int getCourseId() {
        return courseId;
    }

    public long getLectureId() {
        return lectureId;
    }

    public long getMainEpisodeSetId() {
        return mainEpisodeSetId;
    }

    public int getGroupType() {
        return groupType;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public QqGroup getQqGroup() {
        return qqGroup;
    }

    public WechatGroup getWechatGroup() {
        return wechatGroup;
    }

    public EpisodeSetPanel getEpisodeSetPanel() {
        return episodeSetPanel;
    }

    public boolean hasWatchStatPanel() {
        return hasWatchStatPanel;
    }

    public boolean isEnabledTag() {
        return enabledTag;
    }

    public boolean isNeedAgreement() {
        return needAgreement;
    }

    public boolean isHasUserFormAfterOrder() {
        return hasUserFormAfterOrder;
    }

    public boolean isHasUserLectureExercise() {
        return hasUserLectureExercise;
    }

    public boolean isEnableLatestPlayableEpisode() {
        return enableLatestPlayableEpisode;
    }

    /** The lecture's QQ group: the key that opens it and its number. */
    public static class QqGroup extends BaseData {
        private String androidKey;
        private String qqGroupId;

        public String getAndroidKey() {
            return androidKey;
        }

        public String getQqGroupId() {
            return qqGroupId;
        }
    }

    /** The lecture's WeChat group, opened through its mini program link. */
    public static class WechatGroup extends BaseData {
        private String wxMiniUrl;

        public String getWxMiniUrl() {
            return wxMiniUrl;
        }
    }

    /** The extra episode set: how many episodes it holds and when it last changed. */
    public static class EpisodeSetPanel extends BaseData {
        private int episodeCount;
        private long updatedTime;

        public int getEpisodeCount() {
            return episodeCount;
        }

        public long getUpdatedTime() {
            return updatedTime;
        }
    }
}
