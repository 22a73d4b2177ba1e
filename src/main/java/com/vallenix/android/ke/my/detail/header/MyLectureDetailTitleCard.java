/*
 * Renders the lecture header card: title, date range, an optional extra-episode entry with a red
 * dot for unseen updates, a study-progress widget and a sorted grid of function shortcuts.
 * bindLecture stores its arguments in fields, fills the header, then calls buildFuncItems, which
 * refills funcItems from the summary and offline config, and refreshFuncItems, which sorts them by
 * order and hands them to the list view. The set*Checked methods change the checked flag, and
 * sometimes the order, of the items with one type and then refresh again, so they only have an
 * effect after buildFuncItems has run. trackExposure repeats the build's visibility conditions to
 * report one exposure per shown entry, and it reads the fields set by bindLecture, so it must be
 * called after binding.
 */
package com.vallenix.android.ke.my.detail.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.ke.R;
import com.vallenix.android.ke.data.LectureSummary;
import com.vallenix.android.ke.databinding.MyLectureDetailTitleCardBinding;
import com.vallenix.android.ke.my.detail.exercise.ExerciseUtil;
import com.vallenix.android.ke.my.detail.header.bean.EpisodeStudyProgressData;
import com.vallenix.android.ke.my.detail.offline.OfflineConfig;
import com.vallenix.android.ke.utils.ActivityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.ArrayJoiner;
import unnamed.Callback2;
import unnamed.DateRangeFormat;
import unnamed.ExposureItem;
import unnamed.LectureRecordStore;
import unnamed.OfflineClassActions;
import unnamed.QqGroupJoiner;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.StringUtils;
import unnamed.TrackingHelper;
import unnamed.ApiUrl;

public class MyLectureDetailTitleCard extends FbLinearLayout implements ExposureItem {
    /**
     * Shared, mutable list: buildFuncItems clears and refills it, refreshFuncItems sorts it in
     * place, and the set*Checked methods edit its items. Each item's type (0 to 9) is the key
     * those methods match on, and its order is the sort key.
     */
    public final List<FuncItem> funcItems = new ArrayList<>();
    public MyLectureDetailTitleCardBinding binding;
    /**
     * pageSource, lecture, lectureSummary and offlineConfig stay null until bindLecture sets them;
     * trackExposure dereferences them, so calling it earlier throws NullPointerException.
     */
    public String pageSource;
    public Lecture lecture;
    public LectureSummary lectureSummary;
    public OfflineConfig offlineConfig;

    public MyLectureDetailTitleCard(Context context) {
        super(context);
    }

    public MyLectureDetailTitleCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLectureDetailTitleCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        // The binding is attached to this view; every other method uses binding and so depends on
        // initView having run first.
        this.binding = MyLectureDetailTitleCardBinding.inflate(inflater, this, true);
        // Full width, height wrapping the inflated content.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void bindLecture(@NonNull String pageSource,
                            @NonNull Lecture lecture,
                            @NonNull LectureSummary lectureSummary,
                            @Nullable OfflineConfig offlineConfig,
                            Callback2<Void> resetRebuyCallback,
                            boolean showPartRefundFeature) {
        // Fields are stored before any view work so that trackExposure and the click lambdas see
        // the same data as the rendered card.
        this.pageSource = pageSource;
        this.lecture = lecture;
        this.lectureSummary = lectureSummary;
        this.offlineConfig = offlineConfig;

        // 课件基础信息
        binding.title.setText(lecture.getTitle());
        binding.timeRange.setText(DateRangeFormat.formatRange(lecture.getStartTime(), lecture.getEndTime()));

        // 加餐
        if (lectureSummary.getEpisodeSetPanel() != null && lectureSummary.getEpisodeSetPanel().getEpisodeCount() > 0) {
            binding.extraEpisodeSet.setVisibility(View.VISIBLE);
            binding.extraEpisodeSet.setOnClickListener(view -> {
                // With pageSource "abc" and lecture id 42 the route is
                // "/abc/lecture/42/extra_episode_set/list".
                RouteRequest routeRequest = new RouteRequest.Builder().uri(String
                        .format("/%s/lecture/%s/extra_episode_set/list",
                                pageSource,
                                lecture.getId()))
                        .build();
                Router.getInstance().open(binding.extraEpisodeSet.getContext(), routeRequest);
                // 记录浏览时间，清除红点
                LectureRecordStore.setExtraEpisodeViewTime(lecture.getId(), System.currentTimeMillis());
                binding.extraEpisodeRedDot.setVisibility(View.GONE);
                // -1L fills the argument slot where MyLectureLastWatchEpisodeCard passes an
                // episode id; every function entry on this card uses -1L.
                TrackingHelper.trackClick(pageSource, lecture.getTitle(), lecture.getId(), -1L, "supplement.course");
            });

            // The count is followed by the unit character, so 12 episodes shows "12节".
            binding.extraEpisodeCount.setText(String.format("%s节", lectureSummary.getEpisodeSetPanel().getEpisodeCount()));
            // 是否有新的加餐录播，展示红点
            long lastTime = LectureRecordStore.getExtraEpisodeViewTime(lecture.getId());
            // The dot shows only when the panel was updated strictly after the last stored view
            // time, e.g. updated 2000 and viewed 1500 shows it, while equal times hide it.
            binding.extraEpisodeRedDot.setVisibility(lectureSummary.getEpisodeSetPanel().getUpdatedTime() > lastTime ? View.VISIBLE : View.GONE);
        } else {
            binding.extraEpisodeSet.setVisibility(View.GONE);
        }

        // 功能列表
        buildFuncItems(pageSource, lecture, lectureSummary, offlineConfig, resetRebuyCallback, showPartRefundFeature);
        // Building alone changes only the list; refreshFuncItems is what sorts it and updates the
        // view and the divider.
        refreshFuncItems();
    }

    public void bindEpisodeProgress(EpisodeStudyProgressData progress) {
        // A null progress hides the widget instead of keeping stale progress from an earlier bind.
        if (progress != null) {
            binding.studyProgress.setVisibility(View.VISIBLE);
            binding.studyProgress.updateProgress(progress);
        } else {
            binding.studyProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the list from scratch. At most one chat-group item is added, because the three
     * group checks form an else-if chain; the mark item is added in every case, and the seat,
     * leave and feedback items need a non-null offlineConfig. Default orders: seat 2, feedback 3,
     * group 4, exercise 5, mark 6, leave 7, user info 8, agreement 9.
     */
    public final void buildFuncItems(@NonNull String pageSource,
                                @NonNull Lecture lecture,
                                @NonNull LectureSummary lectureSummary,
                                @Nullable OfflineConfig offlineConfig,
                                Callback2<Void> resetRebuyCallback,
                                boolean showPartRefundFeature) {
        funcItems.clear();
        // The view's context must be an FbActivity; any other context makes this cast throw
        // ClassCastException.
        FbActivity activity = (FbActivity) getContext();
        // QQ群
        if (lectureSummary.getGroupType() == 1
                && lectureSummary.getQqGroup() != null
                && !ArrayJoiner.isEmpty(lectureSummary.getQqGroup().getAndroidKey())) {
            // The QQ, WeChat and IM items all use order 4; they never collide because only one of
            // them can be added.
            FuncItem qqItem = new FuncItem(
                    3,
                    4,
                    "QQ群",
                    R.drawable.my_lecture_detail_func_qq_group_ic,
                    v -> {
                        QqGroupJoiner.getInstance().join(activity, lectureSummary.getQqGroup().getAndroidKey());
                        TrackingHelper.trackClick(pageSource, lecture.getTitle(), lecture.getId(), -1L, "qq");
                    },
                    v -> onQqHelpClick(activity, lectureSummary, pageSource, lecture, v));
            funcItems.add(qqItem);
        } else if (lectureSummary.getGroupType() == 3
                && lectureSummary.getWechatGroup() != null
                && !ArrayJoiner.isEmpty(lectureSummary.getWechatGroup().getWxMiniUrl())) { // 微信群
            FuncItem wxItem = new FuncItem(
                    4,
                    4,
                    "微信群",
                    R.drawable.my_lecture_detail_func_wechat_group_ic,
                    v -> {
                        Router.getInstance().open(activity, lectureSummary.getWechatGroup().getWxMiniUrl());
                        TrackingHelper.trackClick(pageSource, lecture.getTitle(), lecture.getId(), -1L, "wechat");
                    },
                    v -> onWechatHelpClick(activity, lectureSummary, pageSource, lecture, v));
            funcItems.add(wxItem);
        } else if(lectureSummary.getGroupType() == 2 // IM
            && !ArrayJoiner.isEmpty(lectureSummary.getImGroupId())) {
            FuncItem imGroupItem = new FuncItem(
                    5,
                    4,
                    "IM群",
                    R.drawable.my_lecture_detail_func_im_group_ic,
                    v -> {
                        RouteRequest routeRequest = new RouteRequest.Builder()
                                .uri(String.format("/im/chat/%s", lectureSummary.getImGroupId()))
                                .param("type", 1)
                                .build();
                        Router.getInstance().open(activity, routeRequest);
                        // Opening the IM chat clears the IM item's checked flag, which also
                        // re-sorts and redraws the list through refreshFuncItems.
                        setImGroupChecked(false);
                        TrackingHelper.trackClick(pageSource, lecture.getTitle(), lecture.getId(), -1L, "groupservice");
                    },
                    null);
            funcItems.add(imGroupItem);
        }

        // 我的练习
        if (lectureSummary.isHasUserLectureExercise()) {
            FuncItem exerciseItem = new FuncItem(
                    6,
                    5,
                    "我的练习",
                    R.drawable.my_lecture_detail_func_my_exercise_ic,
                    v -> {
                        ExerciseUtil.openLectureExercise(activity, pageSource, lecture.getId());
                        TrackingHelper.trackClick(pageSource, lecture.getTitle(), lecture.getId(), -1L, "myexercise");
                    },
                    null);
            funcItems.add(exerciseItem);
        }

        // 标记
        FuncItem markItem = new FuncItem(
                7,
                6,
                "课堂标记",
                R.drawable.my_lecture_detail_func_episode_mark_ic,
                v -> {
                    Router.getInstance().open(getContext(),
                            new RouteRequest.Builder().uri(String
                                    .format("/%s/lecture/%s/mark/list",
                                            pageSource,
                                            lecture.getId()))
                                    .param("fromPartRefund", showPartRefundFeature)
                                    .build());
                    TrackingHelper.trackClick(pageSource, lecture.getTitle(), lecture.getId(), -1L, "course.sign");
                },
                null);
        funcItems.add(markItem);

        // 个人信息收集
        if (lectureSummary.isHasUserFormAfterOrder()) {
            // Type 0, default order 8; setUserInfoChecked(true) moves it to order 0, the front of
            // the list.
            FuncItem userInfoItem = new FuncItem(
                    0,
                    8,
                    "个人信息",
                    R.drawable.my_lecture_detail_func_user_info_ic,
                    v -> {
                        Router.getInstance().open(getContext(),
                                new RouteRequest.Builder().uri("/browser")
                                        .requestCode(1235)
                                        .param("url", ApiUrl.getUserFormUrl(pageSource, lecture.getId(), 2))
                                        .build());
                        TrackingHelper.trackClick(pageSource, lecture.getTitle(), lecture.getId(), -1L, "myinformation");
                    },
                    null);
            funcItems.add(userInfoItem);
        }

        // 我的协议
        if (lectureSummary.isNeedAgreement()) {
            // Type 1, default order 9; setAgreementChecked(true) moves it to order 1.
            FuncItem agreementItem = new FuncItem(
                    1,
                    9,
                    "我的协议",
                    R.drawable.my_lecture_detail_func_my_agreement_info_ic,
                    v -> {
                        // With a null callback a tap only records the click.
                        if (resetRebuyCallback != null) {
                            resetRebuyCallback.accept(null);
                        }
                        TrackingHelper.trackClick(pageSource, lecture.getTitle(), lecture.getId(), -1L, "agreement");
                    },
                    null);
            funcItems.add(agreementItem);
        }

        // The offline items are added last, so returning here skips only them.
        if (offlineConfig == null) {
            return;
        }

        // 我的座位
        if (offlineConfig.getSeatConfig() != null && offlineConfig.getSeatConfig().isEnable()) {
            FuncItem seatItem = new FuncItem(
                    2,
                    2,
                    "我的座位",
                    R.drawable.my_lecture_detail_func_offline_seat_ic,
                    v -> {
                        // The current time is compared with the seat's open time at tap time, not
                        // at build time, so the flag passed to setSeatTipShown can change without
                        // a rebind.
                        boolean open = System.currentTimeMillis() >= offlineConfig.getSeatConfig().getOpenTime();
                        OfflineClassActions.setSeatTipShown(open, offlineConfig.getOfflineClassId(), true);
                        OfflineClassActions.openSeat(getContext(), offlineConfig.getOfflineClassId());
                        TrackingHelper.trackClick(pageSource, lecture.getTitle(), lecture.getId(), -1L, "course.seat");
                    },
                    null);
            funcItems.add(seatItem);
        }

        // 请假
        if (offlineConfig.getLeaveConfig() != null && offlineConfig.getLeaveConfig().isEnable()) {
            FuncItem leaveItem = new FuncItem(
                    8,
                    7,
                    "请假",
                    R.drawable.my_lecture_detail_func_offline_leave_ic,
                    v -> {
                        OfflineClassActions.openLeave(getContext(), offlineConfig.getOfflineClassId());
                        TrackingHelper.trackClick(pageSource, lecture.getTitle(), lecture.getId(), -1L, "course.holiday");
                    },
                    null);
            funcItems.add(leaveItem);
        }

        // 意见反馈
        if (offlineConfig.getFeedbackConfig() != null && offlineConfig.getFeedbackConfig().isEnable()) {
            FuncItem feedbackItem = new FuncItem(
                    9,
                    3,
                    "意见反馈",
                    R.drawable.my_lecture_detail_func_offline_feedback_ic,
                    v -> {
                        OfflineClassActions.openFeedback(getContext(), offlineConfig.getOfflineClassId());
                        TrackingHelper.trackClick(pageSource, lecture.getTitle(), lecture.getId(), -1L, "course.feedback");
                    },
                    null);
            funcItems.add(feedbackItem);
        }
    }

    /**
     * These helpers are static and take all their data as arguments, so they do not depend on the
     * card's fields. They assume the summary's QQ group, or its course and lecture ids, are
     * present.
     */
    public static void onQqHelpClick(FbActivity activity, LectureSummary lectureSummary, String pageSource, Lecture lecture, View view) {
        ActivityUtil.showQqGroupHelp(activity, lectureSummary.getQqGroup().getQqGroupId());
        TrackingHelper.trackClick(pageSource, lecture.getTitle(), lecture.getId(), -1L, "qq.help");
    }

    public static void onWechatHelpClick(FbActivity activity, LectureSummary lectureSummary, String pageSource, Lecture lecture, View view) {
        ActivityUtil.openWechatGroupHelp(activity, lectureSummary.getCourseId(), lectureSummary.getLectureId());
        TrackingHelper.trackClick(pageSource, lecture.getTitle(), lecture.getId(), -1L, "wechat.help");
    }

    public final void refreshFuncItems() {
        // After a build the mark item is always present, so the hidden branch applies only if this
        // runs on a list that was never built.
        if (StringUtils.isEmpty(funcItems)) {
            binding.funcList.setVisibility(View.GONE);
        } else {
            // Sorts ascending by order. Subtracting orders is safe for the small values used here,
            // and Collections.sort is stable, so equal orders keep their insertion order. Example:
            // seat 2, feedback 3, group 4, exercise 5, mark 6, leave 7, user info 8, agreement 9.
            Collections.sort(funcItems, new Comparator<FuncItem>() {
                @Override
                public int compare(FuncItem o1, FuncItem o2) {
                    return o1.getOrder() - o2.getOrder();
                }
            });
            binding.funcList.showItems(funcItems);
            binding.funcList.setVisibility(View.VISIBLE);
        }
        // The divider appears only when the extra-episode entry is hidden and the function list is
        // shown; in every other case it is hidden.
        binding.funcDivider.setVisibility(binding.extraEpisodeSet.getVisibility() == View.GONE && binding.funcList.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    /**
     * 获取功能列表中指定类型功能项的视图。
     */
    @Nullable
    public View getChildView(int type) {
        // Forwards the argument unchanged to the list's findViewForPosition; the result may be
        // null.
        return binding.funcList.findViewForPosition(type);
    }

    @Override
    public void trackExposure() {
        // Each condition here copies one from bindLecture or buildFuncItems; adding or changing an
        // entry there needs the matching change here so that exposures match what is shown.
        if (lectureSummary.getEpisodeSetPanel() != null && lectureSummary.getEpisodeSetPanel().getEpisodeCount() > 0) {
            TrackingHelper.trackExposure(pageSource, lecture.getTitle(), lecture.getId(), -1L, "supplement.course");
        }
        if (lectureSummary.getGroupType() == 1
                && lectureSummary.getQqGroup() != null
                && !ArrayJoiner.isEmpty(lectureSummary.getQqGroup().getAndroidKey())) {
            TrackingHelper.trackExposure(pageSource, lecture.getTitle(), lecture.getId(), -1L, "qq");
        } else if (lectureSummary.getGroupType() == 3
                && lectureSummary.getWechatGroup() != null
                && !ArrayJoiner.isEmpty(lectureSummary.getWechatGroup().getWxMiniUrl())) {
            TrackingHelper.trackExposure(pageSource, lecture.getTitle(), lecture.getId(), -1L, "wechat");
        } else if(lectureSummary.getGroupType() == 2
                && !ArrayJoiner.isEmpty(lectureSummary.getImGroupId())) {
            TrackingHelper.trackExposure(pageSource, lecture.getTitle(), lecture.getId(), -1L, "groupservice");
        }
        if (lectureSummary.isHasUserLectureExercise()) {
            TrackingHelper.trackExposure(pageSource, lecture.getTitle(), lecture.getId(), -1L, "myexercise");
        }
        TrackingHelper.trackExposure(pageSource, lecture.getTitle(), lecture.getId(), -1L, "course.sign");
        if (lectureSummary.isHasUserFormAfterOrder()) {
            TrackingHelper.trackExposure(pageSource, lecture.getTitle(), lecture.getId(), -1L, "myinformation");
        }
        if (lectureSummary.isNeedAgreement()) {
            TrackingHelper.trackExposure(pageSource, lecture.getTitle(), lecture.getId(), -1L, "agreement");
        }
        if (offlineConfig == null) {
            return;
        }
        if (offlineConfig.getSeatConfig() != null && offlineConfig.getSeatConfig().isEnable()) {
            TrackingHelper.trackExposure(pageSource, lecture.getTitle(), lecture.getId(), -1L, "course.seat");
        }
        if (offlineConfig.getLeaveConfig() != null && offlineConfig.getLeaveConfig().isEnable()) {
            TrackingHelper.trackExposure(pageSource, lecture.getTitle(), lecture.getId(), -1L, "course.holiday");
        }
        if (offlineConfig.getFeedbackConfig() != null && offlineConfig.getFeedbackConfig().isEnable()) {
            TrackingHelper.trackExposure(pageSource, lecture.getTitle(), lecture.getId(), -1L, "course.feedback");
        }
    }

    public View getView() {
        return this;
    }

    @Override
    public int getIndex() {
        // The cards return different indexes: this card 0, MyLectureLastWatchEpisodeCard 3,
        // MyLectureDetailTotalView 4.
        return 0;
    }

    public void setImGroupChecked(boolean op) {
        // Does nothing when the list is empty, so a call before buildFuncItems neither marks
        // anything nor refreshes the view.
        if (StringUtils.isEmpty(funcItems)) {
            return;
        }

        for (FuncItem item : funcItems) {
            // Type 5 is the IM group item; the other setters match types 2 (seat), 6 (exercise), 1
            // (agreement) and 0 (user info).
            if (item.getType() == 5) {
                item.setChecked(op);
            }
        }
        refreshFuncItems();
    }

    public void setOfflineSeatChecked(boolean op) {
        if (StringUtils.isEmpty(funcItems)) {
            return;
        }

        for (FuncItem item : funcItems) {
            if (item.getType() == 2) {
                item.setChecked(op);
            }
        }
        refreshFuncItems();
    }

    public void setExerciseChecked(boolean op) {
        if (StringUtils.isEmpty(funcItems)) {
            return;
        }

        for (FuncItem item : funcItems) {
            if (item.getType() == 6) {
                item.setChecked(op);
            }
        }
        refreshFuncItems();
    }

    public void setAgreementChecked(boolean op) {
        if (StringUtils.isEmpty(funcItems)) {
            return;
        }

        for (FuncItem item : funcItems) {
            if (item.getType() == 1) {
                item.setChecked(op);
                // Checking moves the agreement to order 1, after a checked user-info item (0) and
                // before the seat (2); unchecking restores its build default of 9, the end of the
                // list.
                item.setOrder(op ? 1 : 9);
            }
        }
        refreshFuncItems();
    }

    public void setUserInfoChecked(boolean op) {
        if (StringUtils.isEmpty(funcItems)) {
            return;
        }

        for (FuncItem item : funcItems) {
            if (item.getType() == 0) {
                item.setChecked(op);
                // Checking moves user info to order 0, ahead of everything; unchecking restores
                // its build default of 8.
                item.setOrder(op ? 0 : 8);
            }
        }
        refreshFuncItems();
    }

    /**
     * One function shortcut. type, title, icon and listeners are fixed at construction; checked
     * (initially false) and order are changed later by the card's setters.
     */
    public static class FuncItem {
        public final int type;
        public final String title;
        public final int iconRes;
        public final View.OnClickListener clickListener;
        public final View.OnClickListener helpClickListener;
        public boolean checked;
        public int order;

        public FuncItem(int type, int order, String title, int iconRes, View.OnClickListener clickListener, View.OnClickListener helpClickListener) {
            this.type = type;
            this.order = order;
            this.title = title;
            this.iconRes = iconRes;
            this.clickListener = clickListener;
            this.helpClickListener = helpClickListener;
        }

        public int getType() {
            return type;
        }

        public int getOrder() {
            return order;
        }

        public String getTitle() {
            return title;
        }

        public int getIconRes() {
            return iconRes;
        }

        public View.OnClickListener getHelpClickListener() {
            return helpClickListener;
        }

        public View.OnClickListener getClickListener() {
            return clickListener;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setOrder(int order) {
            this.order = order;
        }
    }
}
