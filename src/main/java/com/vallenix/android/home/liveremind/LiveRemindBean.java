/*
 * Holds the merged reminder state that RemindViewModel builds from the remind response, along with
 * the response item types it reads. Each RemindInstantResp has a reminderType that selects either
 * its LiveEpisodeReminder or its TodayEpisodeReminder. Qualifying live reminders feed livePrompt
 * and liveEpisodeList, and a qualifying today reminder replaces todayEpisodeReminder.
 * HomeEpisodeRemindLogic then reads the list and the today reminder to decide which views to show.
 */
package com.vallenix.android.home.liveremind;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.data.BaseData;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils;

public class LiveRemindBean extends BaseData {

    private String livePrompt = "";

    /**
     * Never reassigned, so getLiveEpisodeList never returns null; both adders append in call order
     * and keep duplicates.
     */
    private List<LiveEpisodeBean> liveEpisodeList = new ArrayList<>();

    /**
     * Starts as a default reminder whose hasEpisodesToday is false, so the getter never returns
     * null and callers must check the flag instead.
     */
    private TodayEpisodeReminder todayEpisodeReminder = new TodayEpisodeReminder();

    /**
     * Appends the entry as given, including null.
     */
    public void addLiveEpisodeBean(LiveEpisodeBean liveEpisodeBean) {
        liveEpisodeList.add(liveEpisodeBean);
    }

    /**
     * Returns the backing list itself, so changes made by callers alter this bean.
     */
    public List<LiveEpisodeBean> getLiveEpisodeList() {
        return liveEpisodeList;
    }

    public String getLivePrompt() {
        return livePrompt;
    }

    public TodayEpisodeReminder getTodayEpisodeReminder() {
        return todayEpisodeReminder;
    }

    public void setLivePrompt(String livePrompt) {
        this.livePrompt = livePrompt;
    }

    /**
     * Null is ignored and the current reminder kept, which preserves the getter's non-null rule.
     */
    public void setTodayEpisodeReminder(TodayEpisodeReminder todayEpisodeReminder) {
        if (todayEpisodeReminder == null) return;
        this.todayEpisodeReminder = todayEpisodeReminder;
    }

    /**
     * Skips the list when StringUtils reports it empty; otherwise appends every entry in its given
     * order.
     */
    public void addLiveEpisodeBean(List<LiveEpisodeBean> liveEpisodeBean) {
        if (StringUtils.isEmpty(liveEpisodeBean)) return;
        liveEpisodeList.addAll(liveEpisodeBean);
    }

    /**
     * Response part for reminderType "1"; RemindViewModel uses prompt and liveEpisodes only when
     * hasEpisodesLive is true, and liveEpisodes has no default, so it may be null.
     */
    public static class LiveEpisodeReminder extends BaseData {
        private boolean hasEpisodesLive;

        private String prompt;

        private List<LiveEpisodeBean> liveEpisodes;

        public List<LiveEpisodeBean> getLiveEpisodes() {
            return liveEpisodes;
        }

        public String getPrompt() {
            return prompt;
        }

        public boolean isHasEpisodesLive() {
            return hasEpisodesLive;
        }

        public void setHasEpisodesLive(boolean hasEpisodesLive) {
            this.hasEpisodesLive = hasEpisodesLive;
        }

        public void setLiveEpisodes(List<LiveEpisodeBean> liveEpisodes) {
            this.liveEpisodes = liveEpisodes;
        }

        public void setPrompt(String prompt) {
            this.prompt = prompt;
        }
    }

    /**
     * Response part for reminderType "2", also kept as the stored today reminder; the bubble shows
     * only when hasEpisodesToday is true, with prompt as its text.
     */
    public static class TodayEpisodeReminder extends BaseData {
        private boolean hasEpisodesToday;
        private String prompt;

        public String getPrompt() {
            return prompt;
        }

        public boolean isHasEpisodesToday() {
            return hasEpisodesToday;
        }

        public void setHasEpisodesToday(boolean hasEpisodesToday) {
            this.hasEpisodesToday = hasEpisodesToday;
        }

        public void setPrompt(String prompt) {
            this.prompt = prompt;
        }
    }

    /**
     * One live episode entry, collected into liveEpisodeList and handed to the live card; this
     * code only stores its fields.
     */
    public static class LiveEpisodeBean extends BaseData {

        private long bizId;
        private int bizType;
        private String contentTitle;
        private String kePrefix;
        private long contentId;
        private String contentType;
        private Episode episode;
        private long courseId;

        public long getBizId() {
            return bizId;
        }

        public int getBizType() {
            return bizType;
        }

        public long getContentId() {
            return contentId;
        }

        public String getContentTitle() {
            return contentTitle;
        }

        public String getContentType() {
            return contentType;
        }

        public long getCourseId() {
            return courseId;
        }

        public Episode getEpisode() {
            return episode;
        }

        public String getKePrefix() {
            return kePrefix;
        }

        public void setBizId(long bizId) {
            this.bizId = bizId;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public void setContentId(long contentId) {
            this.contentId = contentId;
        }

        public void setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setCourseId(long courseId) {
            this.courseId = courseId;
        }

        public void setEpisode(Episode episode) {
            this.episode = episode;
        }

        public void setKePrefix(String kePrefix) {
            this.kePrefix = kePrefix;
        }
    }

    /**
     * One element of the response list; RemindViewModel reads liveEpisodeReminder only for type
     * "1" and todayEpisodeReminder only for type "2", and ignores the other field.
     */
    public static class RemindInstantResp extends BaseData {

        private LiveEpisodeReminder liveEpisodeReminder;

        private String reminderType;

        private TodayEpisodeReminder todayEpisodeReminder;

        public LiveEpisodeReminder getLiveEpisodeReminder() {
            return liveEpisodeReminder;
        }

        public String getReminderType() {
            return reminderType;
        }

        public TodayEpisodeReminder getTodayEpisodeReminder() {
            return todayEpisodeReminder;
        }

        public void setLiveEpisodeReminder(LiveEpisodeReminder liveEpisodeReminder) {
            this.liveEpisodeReminder = liveEpisodeReminder;
        }

        public void setReminderType(String reminderType) {
            this.reminderType = reminderType;
        }

        public void setTodayEpisodeReminder(TodayEpisodeReminder todayEpisodeReminder) {
            this.todayEpisodeReminder = todayEpisodeReminder;
        }
    }
}
