/*
 * Models a lecture as loaded from JSON, using Gson's default field names plus SerializedName keys,
 * together with nested value types for buy limits, discounts, customer-support settings and class
 * statistics. Most Lecture members are plain accessors. The derived values are the start time, end
 * time and play status, which read the nested LectureStat and fall back to fixed defaults when it
 * is null, and a few helpers that compute answers from raw fields such as teachChannel,
 * dealPlanId, teachers and desc. Each nested type is Parcelable: it writes its values to a Parcel
 * in one fixed order, and its Parcel constructor, reached through a public CREATOR, reads them
 * back in that same order.
 */
package com.vallenix.android.business.ke.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.common.data.BaseData;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ArrayJoiner;

public class Lecture extends BaseData {
    /**
     * LECTURE_TYPE_* and TYPE_EXAM_* give written and interview the same numbers, 1 and 2.
     * TYPE_EXAM_UNKNOWN adds 0, which is also what an int field keeps when Gson finds no key for
     * it.
     */
    public static final int LECTURE_TYPE_WRITTEN_EXAM = 1;
    public static final int LECTURE_TYPE_INTERVIEW = 2;
    public static final int LECTURE_TYPE_WRITTEN_SMALL_CLASS = 3;
    public static final int TYPE_EXAM_WRITTEN = 1;
    public static final int TYPE_EXAM_INTERVIEW = 2;
    public static final int TYPE_EXAM_UNKNOWN = 0;
    /**
     * 未授课
     */
    public static final int PLAY_STATUS_NOT_READY = 0;
    /**
     * 直播中
     */
    public static final int PLAY_STATUS_PLAYING = 1;
    /**
     * 直播结束
     */
    public static final int PLAY_STATUS_FINISHED = 2;
    /**
     * 已过期
     */
    public static final int PLAY_STATUS_EXPIRED = 3;

    /**
     * These reuse the numbers 1 to 3 that other groups in this class also use, for example 1 for a
     * written exam, for training and for filling a form before ordering. A raw number therefore
     * only has a meaning within one group, and values should not be mixed across groups.
     */
    public static final int TYPE_TRAIN = 1;
    public static final int TYPE_STUDY_GROUP = 2;
    public static final int TYPE_TEST = 3;
    /**
     * 购买时填写信息
     */
    public static final int TYPE_FILL_FORM_BEFORE_ORDER = 1;
    /**
     * 购买完成后填写信息
     */
    public static final int TYPE_FILL_FORM_AFTER_ORDER = 2;
    /**
     * 在售
     */
    public static final int SALE_STATUS_AVAILABLE = 0;
    /** 已结束 */
    public static final int SALE_STATUS_END = 1;
    /**
     * 已过期
     */
    public static final int SALE_STATUS_EXPIRED = -1;
    /**
     * 即将开售
     */
    public static final int SALE_STATUS_PREPARED = 2;
    /**
     * 线上
     */
    public static final int TEACH_CHANNEL_ONLINE = 1;
    /**
     * 线下
     */
    public static final int TEACH_CHANNEL_OFFLINE = -1;
    public static final int TYPE_HOT_SALE = 4;
    /**
     * 普通课
     */
    public static final int TYPE_NORMAL = 0;

    public static final int STATUS_OFFLINE = -1;
    public static final int STATUS_EDITING = 0;
    public static final int STATUS_PUBLISHED = 1;

    /**
     * The JSON key canBuy lands in this field under a different name. isBuyLimitDisable returns
     * the stored value exactly as parsed, with no inversion.
     */
    @SerializedName("canBuy")
    private boolean buyLimitDisable;
    /**
     * The JSON key price is stored as originPrice. payPrice below has no annotation, so under
     * Gson's default naming it is filled from a key spelled payPrice.
     */
    @SerializedName("price")
    private float originPrice;
    private float payPrice;
    private LectureHighlight highlights;
    private IndividualInfo individualInfo;
    private LectureOfflineInfo offline;
    private Discount bestDiscount;
    /**
     * 是否填写收货地址 type = 2
     */
    private boolean hasAddress;
    private boolean hasQQGroup;
    private boolean hasRedirectInstructor;
    private boolean hasExercise;

    private GrouponRule grouponRule;

    private int examType;
    private int classHours;
    private int courseId;
    private ExamSeason examSeason;
    private String explanation;
    private List<Discount> discounts;

    private long id;
    private long startSaleTime;
    private long stopSaleTime;
    /**
     * The SALE_STATUS_* constants are -1 expired, 0 on sale, 1 ended and 2 about to go on sale.
     * Their numeric order does not follow a sale's life, so test them with equality rather than <
     * or >.
     */
    private int saleStatus;
    private int playStatus;
    private String status;
    private String brief;
    private String title;
    private boolean paid;
    private String desc;
    private ArrayList<Teacher> teachers;
    private ArrayList<Episode> episodes;
    private int type;
    private int contentType;
    private BuyLimit buyLimit;


    /**
     * 是否需要协议
     */
    private boolean needAgreement;
    /**
     * 上课信息
     */
    private LectureStat lectureStat;
    /**
     * 1 线上， -1则是线下
     */
    private int teachChannel;
    /**
     * 是否此用户会看到此课
     */
    private boolean hidden;
    /**
     * These three fields are public and have no accessors, so callers read and assign them
     * directly. keFuConfig holds the nested KefuConfig, whose inner kefuInfo comes from the
     * schoolKeFuConfig key.
     */
    public boolean hasCustomerSupport;
    public String customerSupportTelephone;
    public KefuConfig keFuConfig;

    //是否支持优惠码
    private int dealPlanId;
    //购买时填写收货信息
    private boolean hasUserFormBeforeOrder;
    //购买后填写收货信息
    private boolean hasUserFormAfterOrder;
    //是否支持试听
    private boolean canAudition;
    private int studentCount;
    private int studentLimit;
    private boolean hasLiveEpisodes;
    private boolean pinned;
    private boolean hasRedirectInstructorAfterPaid;

    public Discount getBestDiscount() {
        return bestDiscount;
    }

    public String getBrief() {
        return brief;
    }

    public BuyLimit getBuyLimit() {
        return buyLimit;
    }

    public int getClassHours() {
        return classHours;
    }

    public int getContentType() {
        return contentType;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getDesc() {
        return desc;
    }

    public List<Discount> getDiscounts() {
        return discounts;
    }

    /**
     * The stop time is read from lectureStat. When lectureStat is null the result is 0, the same
     * fallback getStartTime uses, so a 0 can mean either no stats or a stored zero.
     */
    public long getEndTime() {
        return lectureStat == null ? 0 : lectureStat.getClassStopTime();
    }

    public ArrayList<Episode> getEpisodes() {
        return episodes;
    }

    public ExamSeason getExamSeason() {
        return examSeason;
    }

    public int getExamType() {
        return examType;
    }

    public String getExplanation() {
        return explanation;
    }

    public GrouponRule getGrouponRule() {
        return grouponRule;
    }

    public LectureHighlight getHighlights() {
        return highlights;
    }

    public long getId() {
        return id;
    }

    public IndividualInfo getIndividualInfo() {
        return individualInfo;
    }

    public LectureStat getLectureStat() {
        return lectureStat;
    }

    public LectureOfflineInfo getOffline() {
        return offline;
    }

    public float getOriginPrice() {
        return originPrice;
    }

    public float getPayPrice() {
        return payPrice;
    }

    /**
     * The result comes from lectureStat, not from the playStatus field in this class. With no
     * lectureStat it reports PLAY_STATUS_PLAYING (1) rather than PLAY_STATUS_NOT_READY (0).
     */
    public int getPlayStatus() {
        return lectureStat == null ? PLAY_STATUS_PLAYING : lectureStat.getPlayStatus();
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public long getStartSaleTime() {
        return startSaleTime;
    }

    /**
     * This mirrors getEndTime: it reads classStartTime from lectureStat and returns 0 when
     * lectureStat is null.
     */
    public long getStartTime() {
        return lectureStat == null ? 0 : lectureStat.getClassStartTime();
    }

    public String getStatus() {
        return status;
    }

    public long getStopSaleTime() {
        return stopSaleTime;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public int getStudentLimit() {
        return studentLimit;
    }

    public int getTeachChannel() {
        return teachChannel;
    }

    /**
     * Builds one display string from the teachers' names, in list order, by filling an array of
     * the same length and handing it to ArrayJoiner.join.
     */
    public String getTeacherStr() {
        // teachers must be non-null, or size() throws NullPointerException here. Each element must
        // also be non-null, or getName throws a few lines below.
        String[] teacherArr = new String[teachers.size()];
        for (int i = 0; i < teachers.size(); i ++) {
            teacherArr[i] = teachers.get(i).getName();
        }
        // The separator is the full-width comma "，" rather than the ASCII comma, matching the
        // Chinese text elsewhere in this class.
        return ArrayJoiner.join(teacherArr, "，");
    }

    public ArrayList<Teacher> getTeachers() {
        return teachers;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean hasRedirectInstructorAfterPaid() {
        return hasRedirectInstructorAfterPaid;
    }

    public boolean isBuyLimitDisable() {
        return buyLimitDisable;
    }

    public boolean isCanAudition() {
        return canAudition;
    }

    public boolean isHasAddress() {
        return hasAddress;
    }

    public boolean isHasExercise() {
        return hasExercise;
    }

    public boolean isHasLiveEpisodes() {
        return hasLiveEpisodes;
    }

    public boolean isHasQQGroup() {
        return hasQQGroup;
    }

    public boolean isHasRedirectInstructor() {
        return hasRedirectInstructor;
    }

    public boolean isHasUserFormAfterOrder() {
        return hasUserFormAfterOrder;
    }

    public boolean isHasUserFormBeforeOrder() {
        return hasUserFormBeforeOrder;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isNeedAgreement() {
        return needAgreement;
    }

    /**
     * Only -1 counts as offline. Any other value, including 0 when the JSON omits teachChannel,
     * returns false, so "not offline" does not prove the lecture is online.
     */
    public boolean isOffline() {
        return teachChannel == TEACH_CHANNEL_OFFLINE;
    }

    public boolean isPaid() {
        return paid;
    }

    public boolean isPinned() {
        return pinned;
    }

    /**
     * Any positive dealPlanId means support. Zero, which is the value when the key is absent, and
     * any negative value both return false.
     */
    public boolean isSupportInvitationCode() {
        return dealPlanId > 0;
    }

    /**
     * Collects every src="http..." attribute in desc, in order of appearance. group(1) is the bare
     * URL, so each entry drops the src=" prefix and the closing quote: a desc of a src="http1" b
     * gives http1. desc must be non-null, because Pattern.matcher throws
     * NullPointerException on null.
     */
    public ArrayList<String> parseDescUrls() {
        // When desc contains no match the method returns this list empty, never null.
        ArrayList<String> list = new ArrayList<>();
        Matcher matcher = urlPattern.matcher(desc);
        // Each find starts after the previous match, so two src attributes give two entries in
        // page order. A URL that appears twice is added twice, because nothing removes duplicates.
        while (matcher.find()) {
            list.add(matcher.group(1));
        }
        return list;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setEpisodes(ArrayList<Episode> episodes) {
        this.episodes = episodes;
    }

    public void setGrouponRule(GrouponRule grouponRule) {
        this.grouponRule = grouponRule;
    }

    public void setHasRedirectInstructor(boolean hasRedirectInstructor) {
        this.hasRedirectInstructor = hasRedirectInstructor;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNeedAgreement(boolean needAgreement) {
        this.needAgreement = needAgreement;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    /**
     * Only the reference is stored, and getTeacherStr reads it later. Passing null here makes that
     * later call throw.
     */
    public void setTeachers(ArrayList<Teacher> teachers) {
        this.teachers = teachers;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Carries a buy limit's id, tag and hint across a Parcel. The int id goes first, then tag and
     * then hint, both on the write side and on the read side.
     */
    public static class BuyLimit extends BaseData implements Parcelable {
        /**
         * Android finds a Parcelable's rebuilder through a public static field named CREATOR. This
         * one hands the Parcel to the Parcel constructor below.
         */
        public static final Creator<BuyLimit> CREATOR = new Creator<BuyLimit>() {
            public BuyLimit createFromParcel(Parcel in) {
                return new BuyLimit(in);
            }

            public BuyLimit[] newArray(int size) {
                return new BuyLimit[size];
            }
        };

        private int id;
        private String tag;
        private String hint;

        public BuyLimit() {
        }

        /**
         * The reads must mirror writeToParcel. Because tag and hint are both strings, swapping
         * their order would throw no error and would quietly exchange their values.
         */
        public BuyLimit(Parcel in) {
            id = in.readInt();
            tag = in.readString();
            hint = in.readString();
        }

        public String getHint() {
            return hint;
        }

        public int getId() {
            return id;
        }

        public String getTag() {
            return tag;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.tag);
            dest.writeString(this.hint);
        }
    }

    /**
     * Describes one discount offer. Lecture holds the best one as bestDiscount and all of them as
     * discounts. Eleven values cross a Parcel in a single fixed order.
     */
    public static class Discount extends BaseData implements Parcelable {
        public static final int SHOW_TYPE_NORMAL = 0;
        public static final int SHOW_TYPE_MEMBER = 1;

        public static final Creator<Discount> CREATOR = new Creator<Discount>() {
            public Discount createFromParcel(Parcel in) {
                return new Discount(in);
            }

            public Discount[] newArray(int size) {
                return new Discount[size];
            }
        };

        private int id;
        private String title;
        private String tag;
        private float discountedPrice;
        private String desc;
        private boolean userAvailable;
        private int showType;
        private String saleSlogan;
        private String icon;
        private String jumpPath;
        private String jumpSlogan;

        public Discount() {
        }

        /**
         * Reads the eleven values in exactly the order writeToParcel writes them. A new field must
         * be added at the same position in both methods, or every value after it shifts.
         */
        public Discount(Parcel in) {
            id = in.readInt();
            title = in.readString();
            tag = in.readString();
            discountedPrice = in.readFloat();
            desc = in.readString();
            // A boolean travels as a byte. writeToParcel writes 1 or 0, and any nonzero byte reads
            // back as true.
            userAvailable = in.readByte() != 0;
            showType = in.readInt();
            saleSlogan = in.readString();
            icon = in.readString();
            jumpPath = in.readString();
            jumpSlogan = in.readString();
        }

        public String getDesc() {
            return desc;
        }

        public float getDiscountedPrice() {
            return discountedPrice;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getJumpPath() {
            return jumpPath;
        }

        public String getJumpSlogan() {
            return jumpSlogan;
        }

        public String getSaleSlogan() {
            return saleSlogan;
        }

        public int getShowType() {
            return showType;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public boolean isUserAvailable() {
            return userAvailable;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDiscountedPrice(float discountedPrice) {
            this.discountedPrice = discountedPrice;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setJumpPath(String jumpPath) {
            this.jumpPath = jumpPath;
        }

        public void setJumpSlogan(String jumpSlogan) {
            this.jumpSlogan = jumpSlogan;
        }

        public void setSaleSlogan(String saleSlogan) {
            this.saleSlogan = saleSlogan;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUserAvailable(boolean userAvailable) {
            this.userAvailable = userAvailable;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.title);
            dest.writeString(this.tag);
            dest.writeFloat(this.discountedPrice);
            dest.writeString(this.desc);
            dest.writeByte(this.userAvailable ? (byte) 1 : (byte) 0);
            dest.writeInt(this.showType);
            dest.writeString(this.saleSlogan);
            dest.writeString(this.icon);
            dest.writeString(this.jumpPath);
            dest.writeString(this.jumpSlogan);
        }
    }

    /**
     * Customer-support switches plus contact details. The JSON key schoolKeFuConfig fills
     * kefuInfo. On a Parcel the layout is the hasOnlineChat byte, then the hasPhoneSupport byte,
     * then the nested KefuInfo.
     */
    public static class KefuConfig extends BaseData implements Parcelable {
        public static final Creator<KefuConfig> CREATOR = new Creator<KefuConfig>() {
            @Override
            public KefuConfig createFromParcel(Parcel in) {
                return new KefuConfig(in);
            }

            @Override
            public KefuConfig[] newArray(int size) {
                return new KefuConfig[size];
            }
        };
        public boolean hasOnlineChat;
        public boolean hasPhoneSupport;
        public boolean hasWechatInstructor;
        @SerializedName("schoolKeFuConfig")
        public KefuInfo kefuInfo;

        public KefuConfig() {}

        public KefuConfig(Parcel in) {
            hasOnlineChat = in.readByte() != 0;
            hasPhoneSupport = in.readByte() != 0;
            // readParcelable uses KefuInfo's class loader to locate its CREATOR. A kefuInfo that
            // was written as null reads back as null.
            kefuInfo = in.readParcelable(KefuInfo.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(hasOnlineChat ? (byte) 1 : (byte) 0);
            dest.writeByte(hasPhoneSupport ? (byte) 1 : (byte) 0);
            // writeParcelable writes the class name ahead of the contents, and readParcelable
            // needs that name to pick the right CREATOR.
            dest.writeParcelable(kefuInfo, flags);
        }
    }

    /**
     * Holds six contact strings for customer support. The JSON key robotName is stored in
     * imAccount.
     */
    public static class KefuInfo extends BaseData implements Parcelable {
        @SerializedName("robotName")
        public String imAccount;
        public String phone;
        public String skillGroup;
        public String wechatInstructorUrl;
        public String udeskGroupId;
        public String udeskPhone;

        public static final Creator<KefuInfo> CREATOR = new Creator<KefuInfo>() {
            @Override
            public KefuInfo createFromParcel(Parcel in) {
                return new KefuInfo(in);
            }

            @Override
            public KefuInfo[] newArray(int size) {
                return new KefuInfo[size];
            }
        };

        /**
         * Reads the six strings in writeToParcel's order. Since all six are strings, a reordering
         * would not fail at runtime but would shuffle values between fields.
         */
        public KefuInfo(Parcel in) {
            imAccount = in.readString();
            phone = in.readString();
            skillGroup = in.readString();
            wechatInstructorUrl = in.readString();
            udeskGroupId = in.readString();
            udeskPhone = in.readString();
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(imAccount);
            dest.writeString(phone);
            dest.writeString(skillGroup);
            dest.writeString(wechatInstructorUrl);
            dest.writeString(udeskGroupId);
            dest.writeString(udeskPhone);
        }
    }

    /**
     * Holds timing and progress for one lecture's class, and Lecture reads its start time, stop
     * time and play status. Seven values pass through a Parcel in the sequence long, int, int,
     * long, long, double, long.
     */
    public static class LectureStat extends BaseData implements Parcelable {
        private long lectureId;
        private int playStatus;
        private int classMinutes;
        private long classStartTime;
        private long classStopTime;
        private double playProgress;
        private long updateTime;

        public LectureStat() {
        }

        /**
         * Each read must match writeToParcel in both type and position. Reading an int where a
         * long was written would misalign every value that follows.
         */
        public LectureStat(Parcel in) {
            lectureId = in.readLong();
            playStatus = in.readInt();
            classMinutes = in.readInt();
            classStartTime = in.readLong();
            classStopTime = in.readLong();
            playProgress = in.readDouble();
            updateTime = in.readLong();
        }

        public int getClassMinutes() {
            return classMinutes;
        }

        public long getClassStartTime() {
            return classStartTime;
        }

        public long getClassStopTime() {
            return classStopTime;
        }

        public long getLectureId() {
            return lectureId;
        }

        public double getPlayProgress() {
            return playProgress;
        }

        public int getPlayStatus() {
            return playStatus;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setClassMinutes(int classMinutes) {
            this.classMinutes = classMinutes;
        }

        public void setClassStartTime(long classStartTime) {
            this.classStartTime = classStartTime;
        }

        public void setClassStopTime(long classStopTime) {
            this.classStopTime = classStopTime;
        }

        public void setLectureId(long lectureId) {
            this.lectureId = lectureId;
        }

        public void setPlayProgress(double playProgress) {
            this.playProgress = playProgress;
        }

        public void setPlayStatus(int playStatus) {
            this.playStatus = playStatus;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.lectureId);
            dest.writeInt(this.playStatus);
            dest.writeInt(this.classMinutes);
            dest.writeLong(this.classStartTime);
            dest.writeLong(this.classStopTime);
            dest.writeDouble(this.playProgress);
            dest.writeLong(this.updateTime);
        }

        /**
         * Android looks up CREATOR by its name, not by where it sits in the class, so declaring it
         * after the methods works.
         */
        public static final Creator<LectureStat> CREATOR = new Creator<LectureStat>() {
            public LectureStat createFromParcel(Parcel in) {
                return new LectureStat(in);
            }

            public LectureStat[] newArray(int size) {
                return new LectureStat[size];
            }
        };
    }

    /**
     * Holds one pattern per Lecture instance. It matches src=" followed by http, then a run of
     * non-quote characters up to the next quote. https also matches because it starts with http.
     * Group 1 holds the bare URL, which parseDescUrls returns.
     */
    private final transient Pattern urlPattern = Pattern.compile("src=\"(http[^\\\"]+)\"");
}
