/*
 * Describes one right module on the membership page, together with the content classes it can
 * carry. Each Rights holds a memberModuleType and a raw JSON content. isValid looks up the content
 * class for that type in typeToTypeClass, decodes the content into it, and lets the decoded object
 * decide whether it is valid, which lets MemberRights drop modules with nothing to show. Most of
 * the mapped content classes override isValid so that their main list or field must be present.
 */
package com.vallenix.android.module.vip.rights.data;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.pay.data.CouponTemplate;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.module.vip.article.data.ArticleListBean;
import com.vallenix.android.module.vip.ebook.data.EBookItemBean;
import com.vallenix.android.vip.punch.data.Payload;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.JsonUtils;
import unnamed.StringUtils;

public class Rights extends BaseData {
    public static final int TYPE_EBOOK = 1;
    public static final int TYPE_MORNING = 2;
    public static final int TYPE_WEEK_REPORT = 3;
    public static final int TYPE_MEMBER_LECTURE = 4;
    public static final int TYPE_LECTURE_DISCOUNTS = 5;
    public static final int TYPE_EXAM_ANALYSIS = 6;
    public static final int TYPE_COUPON = 7;
    public static final int TYPE_DAILY_CRAM = 8;
    public static final int TYPE_BIG_IMAGE = 9;
    public static final int TYPE_PUNCH_CLOCK = 10;
    public static final int TYPE_ASSISTANT_TEACHER = 11;
    public static final int TYPE_VIDEO_ANALYSIS = 13;
    public static final int TYPE_PAPER_ANALYSIS = 14;
    public static final int TYPE_ESSAY_CORRECT = 15;
    public static final int TYPE_RADIO = 16;
    /**
     * Activity type 100 lies outside the numbered run of the other types, and Discounts assigns it
     * to itself.
     */
    public static final int TYPE_ACTIVITY = 100;

    /**
     * Maps a module type to the class its content is decoded into. Video analysis and paper
     * analysis both share VideoAnalysis, and TYPE_ESSAY_CORRECT has no entry because isValid
     * accepts it without content. Any type missing from this map makes isValid return false, so a
     * new type needs both a constant and an entry here.
     */
    private static final Map<Integer, Class<? extends BaseData>> typeToTypeClass
            = new HashMap<Integer, Class<? extends BaseData>>() {{
        put(Rights.TYPE_ACTIVITY, Discounts.class);
        put(Rights.TYPE_EBOOK, EBook.class);
        put(Rights.TYPE_MORNING, MorningReading.class);
        put(Rights.TYPE_WEEK_REPORT, WeeklyReport.class);
        put(Rights.TYPE_MEMBER_LECTURE, MemberLecture.class);
        put(Rights.TYPE_LECTURE_DISCOUNTS, PromotionLecture.class);
        put(Rights.TYPE_EXAM_ANALYSIS, ExamAnalysis.class);
        put(Rights.TYPE_COUPON, Coupons.class);
        put(Rights.TYPE_DAILY_CRAM, DailyCram.class);
        put(Rights.TYPE_BIG_IMAGE, BigImage.class);
        put(Rights.TYPE_PUNCH_CLOCK, PunchClockActivity.class);
        put(Rights.TYPE_ASSISTANT_TEACHER, AssistantTeacher.class);
        put(Rights.TYPE_VIDEO_ANALYSIS, VideoAnalysis.class);
        put(Rights.TYPE_PAPER_ANALYSIS, VideoAnalysis.class);
        put(Rights.TYPE_RADIO, RadioStation.class);
    }};

    private boolean isNative;
    private int memberModuleType;
    private String title;
    private String hint;
    /**
     * Raw content JSON whose shape depends on memberModuleType; getContentData decodes it when
     * needed.
     */
    private JsonElement content;
    private String topBgImage;
    /**
     * Decides whether MemberRights puts this module in getTopRights or in getCommonRights.
     */
    private boolean top;
    /**
     * Filled in by MemberRights.getRights with the membership config title.
     */
    private String memberTypeName;
    private String jumpPath;

    /**
     * Serializes content back to text and parses it into the given class on each call; isValid
     * checks content for null before it calls this.
     */
    public <T> T getContentData(Class<T> cls) {
        return JsonUtils.fromJson(content.toString(), cls);
    }

    public String getHint() {
        return hint;
    }

    public String getJumpPath() {
        return jumpPath;
    }

    public int getMemberModuleType() {
        return memberModuleType;
    }

    public String getMemberTypeName() {
        return memberTypeName;
    }

    public String getTitle() {
        return title;
    }

    public String getTopBgImage() {
        return topBgImage;
    }

    public boolean isNative() {
        return isNative;
    }

    public boolean isTop() {
        return top;
    }

    /**
     * Example: type 3 with a content object is decoded into WeeklyReport and is valid only if
     * WeeklyReport.isValid holds; an unmapped type such as 12 returns false whatever its content.
     */
    @Override
    public boolean isValid() {
        // Essay correction is accepted without looking at content at all.
        if (memberModuleType == TYPE_ESSAY_CORRECT) {
            return true;
        } else {
            if (content == null) {
                return false;
            }
            Class<? extends BaseData> contentClass = typeToTypeClass.get(memberModuleType);
            if (contentClass == null) {
                return false;
            }
            // Validity is handed to the decoded object, so the rules for each type live in the
            // nested classes.
            BaseData contentData = this.getContentData(contentClass);
            return contentData != null && contentData.isValid();
        }
    }

    public void setMemberTypeName(String memberTypeName) {
        this.memberTypeName = memberTypeName;
    }

    public Rights() {
    }

    /**
     * Used by Discounts to fix its type and title; every other field keeps its default value.
     */
    public Rights(int type, String title) {
        this.memberModuleType = type;
        this.title = title;
    }

    public static class WeeklyReportSummary extends BaseData {
        private long lastWeek;
        private long currentWeek;
        private long startTime;
        private long endTime;
        private String tikuCoursePrefix;
        private int userWeekReportStatus;

        /**
         * Status 1 means a report exists; any other value, including the default 0, means there is
         * none.
         */
        public boolean isHasReport() {
            return userWeekReportStatus == 1;
        }

        public long getCurrentWeek() {
            return currentWeek;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getLastWeek() {
            return lastWeek;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getTikuCoursePrefix() {
            return tikuCoursePrefix;
        }
    }

    public static class WeeklyReport extends BaseData {
        private WeeklyReportSummary report;

        public WeeklyReportSummary getReport() {
            return report;
        }

        @Override
        public boolean isValid() {
            // Requires the summary object to be present; the null check is passed through
            // StringUtils.isTrue.
            return super.isValid() && StringUtils.isTrue(report != null);
        }

    }

    public static class ExamAnalysis extends BaseData {

        /**
         * Kept as raw JSON elements; isValid looks only at whether the list passes
         * StringUtils.isNotEmpty.
         */
        private List<JsonElement> episodes;

        public List<JsonElement> getEpisodes() {
            return episodes;
        }

        @Override
        public boolean isValid() {
            return super.isValid() && StringUtils.isNotEmpty(episodes);
        }
    }

    public static class EBook extends BaseData {

        private List<EBookItemBean> eBooks;

        public List<EBookItemBean> geteBooks() {
            return eBooks;
        }

        @Override
        public boolean isValid() {
            return super.isValid() && StringUtils.isNotEmpty(eBooks);
        }
    }


    /**
     * Extends Rights rather than BaseData so it can sit in the same list as the other modules.
     * MemberRights.getRights builds one from banners, and typeToTypeClass also decodes
     * TYPE_ACTIVITY content into it. In that case Rights.isValid runs on the nested object, using
     * that object's own type and content.
     */
    public static class Discounts extends Rights {

        private List<Rights.Banner> banners;

        public Discounts() {
            super(TYPE_ACTIVITY, "会员活动专题");
        }

        public List<Banner> getBanners() {
            return banners;
        }

        public void setBanners(List<Banner> banners) {
            this.banners = banners;
        }
    }

    public static class Banner extends BaseData {

        private String imageUrl;

        private String jumpPath;

        /**
         * Exposes the imageUrl field under the name getImage.
         */
        public String getImage() {
            return imageUrl;
        }

        public String getJumpPath() {
            return jumpPath;
        }
    }

    public static class MorningReading extends BaseData {

        private ArticleListBean userMorningReading;

        public ArticleListBean getUserMorningReading() {
            return userMorningReading;
        }

        @Override
        public boolean isValid() {
            // Needs both the article list and its summary; a list without a summary makes the
            // module invalid.
            return super.isValid() && userMorningReading != null
                    && userMorningReading.getArticleSummary() != null;
        }
    }

    public static class RadioStation extends BaseData {

        private ArticleListBean userBroadcastingStation;

        public ArticleListBean getUserBroadcastingStation() {
            return userBroadcastingStation;
        }

        @Override
        public boolean isValid() {
            // Same rule as MorningReading, applied to the broadcasting station article list.
            return super.isValid() &&
                    userBroadcastingStation != null && userBroadcastingStation.getArticleSummary() != null;
        }
    }

    public static class MemberLecture extends BaseData {

        private List<Lecture> lectures;

        public List<Lecture> getLectures() {
            return lectures;
        }

        @Override
        public boolean isValid() {
            // Hidden unless the lecture list passes StringUtils.isNotEmpty.
            return super.isValid() && StringUtils.isNotEmpty(lectures);
        }
    }


    public static class Lecture extends BaseData {
        private int id;

        private String coverImage;

        private int episodeNum;

        private String title;

        private String desc;

        private int courseId;

        private String keCoursePrefix;

        private boolean hasAudition;

        public int getCourseId() {
            return courseId;
        }

        public String getCoverImage() {
            return coverImage;
        }


        public String getDesc() {
            return desc;
        }

        public boolean isHasAudition() {
            return hasAudition;
        }

        public int getEpisodeNum() {
            return episodeNum;
        }

        public int getId() {
            return id;
        }

        public String getKeCoursePrefix() {
            return keCoursePrefix;
        }

        public String getTitle() {
            return title;
        }

        /**
         * The only setter on Lecture, so the audition flag can be changed after decoding.
         */
        public void setHasAudition(boolean hasAudition) {
            this.hasAudition = hasAudition;
        }
    }

    public static class PromotionLecture extends BaseData {
        private List<PromotionLectureItem> lectures;

        public List<PromotionLectureItem> getLectures() {
            return lectures;
        }

        @Override
        public boolean isValid() {
            return super.isValid() && StringUtils.isNotEmpty(lectures);
        }
    }

    public static class PromotionLectureItem extends BaseData {
        private String keCoursePrefix;
        /**
         * Left as raw JSON for callers to decode themselves; isValid on the container does not
         * look inside it.
         */
        private JsonElement lecture;

        public String getKeCoursePrefix() {
            return keCoursePrefix;
        }

        public JsonElement getLecture() {
            return lecture;
        }
    }

    public static class Coupons extends BaseData {
        private List<CouponTemplate> coupons;

        public List<CouponTemplate> getCoupons() {
            return coupons;
        }

        @Override
        public boolean isValid() {
            // Valid only when the coupon list passes StringUtils.isNotEmpty.
            return super.isValid() && StringUtils.isNotEmpty(coupons);
        }
    }

    public static class DailyCram extends BaseData {
        private String linkPictureResourceUrl;

        public String getLinkPictureResourceUrl() {
            return linkPictureResourceUrl;
        }

        @Override
        public boolean isValid() {
            // Valid only when the URL passes StringUtils.hasText.
            return super.isValid() && StringUtils.hasText(linkPictureResourceUrl);
        }
    }

    public static class AssistantTeacher extends BaseData {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        @Override
        public boolean isValid() {
            // Same rule as DailyCram, applied to the teacher image URL.
            return super.isValid() && StringUtils.hasText(imageUrl);
        }
    }

    /**
     * Has no isValid override, so its validity is whatever BaseData.isValid returns, and the URL
     * is not checked.
     */
    public static class BigImage extends BaseData {

        public String imageUrl;
    }

    /**
     * Also inherits isValid from BaseData, so a missing summary does not by itself make the module
     * invalid.
     */
    public static class PunchClockActivity extends BaseData {

        /**
         * The JSON key differs from the field name, and the annotation maps
         * userPunchClockActivitySummary onto this field.
         */
        @SerializedName("userPunchClockActivitySummary")
        public PunchClockSummary punchClockSummary;
    }

    public static class PunchClockSummary extends BaseData {

        public int activityId;

        public int activityTaskId;
        public int todayPunchClockCount;

        public long dayTime;

        public String awardHint;

        public String taskTitle;

        public boolean hasTodayPunchClock;

        public Payload payload;
    }

    /**
     * Content for both video analysis and paper analysis. Only userEpisodeTikus decides validity,
     * so subjects and tikuCourseIds may be absent.
     */
    public static class VideoAnalysis extends BaseData {

        public List<Subject> subjects;

        public List<UserEpisodeTiku> userEpisodeTikus;

        public int tikuType;

        public List<Long> tikuCourseIds;

        @Override
        public boolean isValid() {
            return super.isValid() && StringUtils.isNotEmpty(userEpisodeTikus);
        }
    }

    public static class UserEpisodeTiku extends BaseData {

        public boolean hasAudition;

        public String tikuPrefix;

        public long tikuId;

        public String coverIcon;

        public long episodeId;

        public long id;

        public Episode userEpisode;

        public int tikuType;
    }

    /**
     * Also Serializable, so instances can go through Java serialization as well as JSON.
     */
    public static class Subject extends BaseData implements Serializable {
        public long id;
        public String title;
    }

}
