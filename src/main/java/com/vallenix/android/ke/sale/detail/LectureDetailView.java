/*
 * Binds a lecture product's sale detail onto an activity's view binding and wires the screen's
 * click handling. The constructor sets up tab-selection tracking once, and bindDetail is called
 * with each loaded detail. bindDetail attaches the pager, back and share buttons, the label guide
 * and picker, the spec summary, the member hint, the price and buy bar, and the IM button.
 * Purchase clicks pass through checkInstructorRedirect, which may ask the server whether to show a
 * confirm dialog before running the caller's action. labelsAction and grouponAction are
 * caller-supplied callbacks: they get true on purchase, and labelsAction gets false when labels
 * are marked chosen or the spec row is tapped.
 */
package com.vallenix.android.ke.sale.detail;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.business.advert.assistant.ShowCoursePopup;
import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.ke.R;
import com.vallenix.android.ke.databinding.KeLectureDetailActivityBinding;
import com.vallenix.android.ke.sale.detail.spec.SpecItem;
import com.vallenix.android.module.share.ShareInfo;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.tracker.view.ViewTracker;
import com.vallenix.android.ui.FbFlowLayout;
import com.vallenix.android.ui.tablayout.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Locale;

import unnamed.ApiHosts;
import unnamed.AssistantTeacherService;
import unnamed.CommentAction;
import unnamed.CouponApi;
import unnamed.GoodsTypeChecker;
import unnamed.GuideBuilder;
import unnamed.GuideManager;
import unnamed.ImLauncher;
import unnamed.LectureDetailPagerAdapter;
import unnamed.LecturePriceHelper;
import unnamed.LectureShareContent;
import unnamed.StatisticsLogger;
import unnamed.ShareChannelDialog;
import unnamed.ShareContent;
import unnamed.ShareInfoProvider;
import unnamed.Router;
import unnamed.StringUtils;
import unnamed.ToastHelper;
import unnamed.ViewHelper;
import unnamed.LabelGuide;

/**
 * The loaded detail is not kept in a field; each bind call captures it in fresh listeners, so
 * binding again replaces the listeners on the same views.
 */
public class LectureDetailView {
    public final FbActivity activity;
    public KeLectureDetailActivityBinding binding;
    public final LecturePriceHelper priceHelper;
    /**
     * Created once and reused across every bindDetail call; refresh() forwards to it, so it keeps
     * whatever state its own bind left behind.
     */
    public final LectureSectionHelper sectionHelper = new LectureSectionHelper();
    public final String source;
    /**
     * Passed unchanged as the last argument of the course-popup request in
     * checkInstructorRedirect.
     */
    public final int sourceType;

    public LectureDetailView(FbActivity activity, KeLectureDetailActivityBinding binding, String source, int sourceType) {
        this.activity = activity;
        this.binding = binding;
        this.source = source;
        this.sourceType = sourceType;
        // Built in the constructor because it needs both the activity and the binding; it receives
        // the detail later, in bindDetail.
        priceHelper = new LecturePriceHelper(activity, binding);

        // tabs
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 1 and 2 send a tracker event and a report, position 3 only logs a
                // statistics event, and position 0 does nothing; case 3 is last, so it has no
                // break and nothing runs after it.
                switch (tab.getPosition()) {
                    case 1:
                        ViewTracker.getInstance().track(tab.view, "lecture.detail.syllabus");
                        // 课程表点击
                        ToastHelper.report(activity, "课程表点击");
                        break;
                    case 2:
                        ViewTracker.getInstance().track(tab.view, "lecture.detail.teacher");
                        // 老师介绍点击
                        ToastHelper.report(activity, "老师介绍点击");
                        break;
                    case 3:
                        StatisticsLogger.logEvent(20012015L);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
    }

    @SensorsDataInstrumented
    private void onSpecTriggerClick(CommentAction<Boolean, Void> labelsAction, View $) {
        labelsAction.apply(false);
        StatisticsLogger.logEvent(20012007L);
        ToastHelper.report(activity, "规格选择");
        SensorsDataAutoTrackHelper.trackViewOnClick($);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        activity.onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onShareClick(LectureSPUDetail spuDetail, View v) {
        // Shares whichever lecture is chosen at click time, together with the source given to the
        // constructor.
        showShareDialog(spuDetail.getChosenLecture(), source);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBuyClick(LectureSPUDetail detail, CommentAction<Boolean, Void> labelsAction, View container, View $) {
        // The buy action runs either at once or only after the network popup check and the user's
        // answer, so the logging and tracking lines below can run before labelsAction.apply(true)
        // does.
        checkInstructorRedirect(detail, () -> labelsAction.apply(true));
        StatisticsLogger.logEvent(20012009L);
        ViewTracker.getInstance().track(container.findViewById(R.id.buy), "lecture.detail.pay");
        SensorsDataAutoTrackHelper.trackViewOnClick($);
    }

    @SensorsDataInstrumented
    private void onBuyWithGrouponClick(LectureSPUDetail detail, CommentAction<Boolean, Void> grouponAction, View container, View $) {
        // Same flow as onBuyClick, but the group-buy callback is invoked and a different button is
        // tracked.
        checkInstructorRedirect(detail, () -> grouponAction.apply(true));
        StatisticsLogger.logEvent(20012009L);
        ViewTracker.getInstance().track(container.findViewById(R.id.buy_with_groupon), "lecture.detail.pay");
        SensorsDataAutoTrackHelper.trackViewOnClick($);
    }

    @SensorsDataInstrumented
    private void onImClick(LectureSPUDetail detail, View $) {
        // The click handler hands the clicked view, the source and the chosen lecture to
        // ImLauncher, then logs the click.
        ImLauncher.launch($, source, detail.getChosenLecture());
        StatisticsLogger.logEvent(20012027L);
        ViewTracker.getInstance().track(binding.im, "lecture.detail.im");
        ToastHelper.report($.getContext(), "咨询");
        SensorsDataAutoTrackHelper.trackViewOnClick($);
    }

    /**
     * Builds the header spec row. Chosen label names are joined with "/": names A and B append
     * "A/B/", and the trailing slash is then deleted to give "A/B". With no chosen labels, the
     * summary stays empty and its view is hidden.
     */
    public final void bindSpecSection(LectureSPUDetail spuDetail, CommentAction<Boolean, Void> labelsAction) {
        StringBuilder summary = new StringBuilder();
        if (StringUtils.isNotEmpty(spuDetail.getChosenLabels())) {
            for (SpecItem specItem :
                    spuDetail.getChosenLabels()) {
                summary.append(specItem.getName()).append("/");
            }
            if (!TextUtils.isEmpty(summary)) {
                // Removes the separator added after the last name; the emptiness check above keeps
                // deleteCharAt from running on an empty builder.
                summary.deleteCharAt(summary.length() - 1);
            }
        }
        ViewHelper viewHelper = new ViewHelper(binding.appBar);
        // The arrow and the click listener both depend on whether any labels exist. With none, the
        // listener is set to null, so the row can't be tapped. Summary and subtitle are shown only
        // when they have text.
        viewHelper
                .setText(R.id.time, LectureUtils.getTimeText(spuDetail))
                .setVisibility(R.id.arrow, StringUtils.isNotEmpty(spuDetail.getLabels()) ? View.VISIBLE : View.GONE)
                .setOnClickListener(R.id.spec_trigger, StringUtils.isEmpty(spuDetail.getLabels()) ? null : view -> onSpecTriggerClick(labelsAction, view))
                .setVisibility(R.id.summary, TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE)
                .setText(R.id.summary, summary)
                .setText(R.id.subtitle, spuDetail.getExplanation())
                .setVisibility(R.id.subtitle, TextUtils.isEmpty(spuDetail.getExplanation()) ? View.GONE : View.VISIBLE);
        // Highlights come from getContentHighlights, which prefers the chosen lecture's own list
        // over the SPU-level one.
        GoodsTypeChecker.bindHighlights(((FbFlowLayout) viewHelper.getView(R.id.tags)), spuDetail.getContentHighlights());
    }

    /**
     * Called again for every newly loaded detail. Each call makes a new pager adapter, re-links
     * the tabs and replaces every click listener, so no listener keeps an older detail.
     */
    public void bindDetail(@NonNull LectureSPUDetail detail, CommentAction<Boolean, Void> labelsAction, CommentAction<Boolean, Void> grouponAction) {
        binding.viewPager.setAdapter(new LectureDetailPagerAdapter(activity.getSupportFragmentManager(), detail, source));
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        binding.back.setOnClickListener(this::onBackClick);
        binding.share.setOnClickListener(v -> onShareClick(detail, v));

        // A dismissal at the final guide step or later (index at least size minus one) marks the
        // labels chosen, just as a user pick would.
        LabelGuide labelGuide = new LabelGuide(activity, new GuideManager.Callback() {
            @Override
            public void onDismiss(Dialog dialog, List<GuideBuilder> guideBuilders, int index) {
                if (index >= guideBuilders.size() - 1) {
                    markLabelsChosen(detail, labelsAction);
                }
            }

            @Override
            public void onShow(Dialog dialog, List<GuideBuilder> guideBuilders, int index) {

            }
        });
        // Either the guide is shown and marking waits for its last step, or labels are marked at
        // once when any exist. With no labels and no guide, nothing is marked.
        if (LabelGuide.shouldShow(detail)) {
            labelGuide.show(binding.guideTarget);
        } else if (StringUtils.isNotEmpty(detail.getLabels())) {
            markLabelsChosen(detail, labelsAction);
        }

        // The picker gets the same guide instance, so both work on the one guide shown above.
        new LectureLabelPicker(binding.labelContainer, labelGuide).bind(activity, detail);
        bindSpecSection(detail, labelsAction);

        // bind member article link
        if (detail.getChosenLecture() != null) {
            showMemberHint(detail.getChosenLecture());
        }

        // bottom bar
        priceHelper.bind(detail);
        View container = binding.bottomBar;
        // The cast is needed because renderBuyBar takes a ViewGroup while the binding field is
        // used as a plain View here.
        LectureUtils.renderBuyBar((android.view.ViewGroup) container, detail);
        // Click listeners are set after renderBuyBar has filled the bar, and findViewById looks up
        // the buttons inside that container.
        container.findViewById(R.id.buy).setOnClickListener(v -> onBuyClick(detail, labelsAction, container, v));
        container.findViewById(R.id.buy_with_groupon).setOnClickListener(v -> onBuyWithGrouponClick(detail, grouponAction, container, v));

        // Runs after the buy bar is rendered and gets the same container.
        sectionHelper.bind(detail, container);

        showBuyLimitHint(detail);
        binding.im.setOnClickListener(v -> onImClick(detail, v));
    }

    /**
     * Shows the chosen lecture's buy-limit hint as a short toast. It returns silently when no
     * lecture is chosen, when the limit is disabled, or when no limit object is present.
     */
    public final void showBuyLimitHint(LectureSPUDetail lectureSPUDetail) {
        Lecture lecture = lectureSPUDetail.getChosenLecture();
        if (lecture == null) {
            return;
        }
        if (lecture.isBuyLimitDisable()) {
            return;
        }
        if (lecture.getBuyLimit() == null) {
            return;
        }
        ToastUtils.showShort(lecture.getBuyLimit().getHint());
    }

    /**
     * Shows the hint only when a best discount exists, the user can't already use it, and its jump
     * path isn't blank. In every other case the view is hidden, so a hint from an earlier bind
     * goes away.
     */
    public final void showMemberHint(@NonNull Lecture lecture) {
        LectureDetailMemberHintView memberHintView = activity.findViewById(R.id.member_hint_view);

        Lecture.Discount discount = lecture.getBestDiscount();
        if (discount == null || discount.isUserAvailable() || StringUtils.isBlank(discount.getJumpPath())) {
            memberHintView.setVisibility(View.GONE);
            return;
        }
        memberHintView.setVisibility(View.VISIBLE);
        memberHintView.bind(discount, lecture.getId(), source);
    }

    /**
     * Not cancelable, so the dialog closes only through one of its two buttons: positive runs
     * confirmAction and negative runs cancelAction. Both runnables must therefore be non-null.
     */
    public final void showConfirmDialog(String message, String refuseButton, String acceptButton, Runnable confirmAction,
                                        Runnable cancelAction) {
        new ConfirmDialog.Builder(activity)
                .setMessage(message)
                .setNegativeText(refuseButton)
                .setPositiveText(acceptButton)
                .setCancelable(false)
                .setDialogManager(activity.getDialogManager())
                .setListener(new ConfirmDialog.DialogListener() {
                    @Override
                    public void onPositiveClick() {
                        confirmAction.run();
                    }

                    @Override
                    public void onNegativeClick() {
                        cancelAction.run();
                    }
                }).build().show();
    }

    /**
     * The flag on the detail makes this act once per detail object, whether it is reached from the
     * guide's dismissal or directly from bindDetail. A null detail is ignored.
     */
    public final void markLabelsChosen(LectureSPUDetail spuDetail, CommentAction<Boolean, Void> labelsAction) {
        if (spuDetail == null || spuDetail.isHasUserChosenLabels()) {
            return;
        }
        spuDetail.setHasUserChosenLabels(true);
        labelsAction.apply(false);
    }

    /**
     * Runs the action directly for product id "zj", or when the chosen lecture has no instructor
     * redirect. Otherwise it shows progress and requests the course popup. Progress is dismissed
     * on both success and failure. On failure the action is never run.
     */
    public final void checkInstructorRedirect(LectureSPUDetail spuDetail, Runnable action) {
        if ("zj".equals(FbAppConfig.getInstance().getProductId())) {
            action.run();
            return;
        }
        if (spuDetail.getChosenLecture() != null && spuDetail.getChosenLecture().isHasRedirectInstructor()) {
            activity.getDialogManager().showProgress(activity, "");
            AssistantTeacherService.getInstance().getCoursePopup(spuDetail.getChosenLecture().getCourseId(),
                    spuDetail.getChosenLecture().getId(), spuDetail.getChosenLecture().getContentType(), sourceType).subscribe(new BaseRspObserver<ShowCoursePopup>(activity) {
                private void openLink(ShowCoursePopup showCoursePopup) {
                    // Only reached from the dialog's accept button; the original purchase action
                    // is not run on this path.
                    Router.getInstance().open(activity, showCoursePopup.link);
                }

                @Override
                public void onFailed(int code, Throwable error) {
                    // The base observer handles the failure first, then the progress indicator is
                    // cleared.
                    super.onFailed(code, error);
                    activity.getDialogManager().dismissProgress();
                }

                @Override
                public void onSuccess(@NonNull ShowCoursePopup result) {
                    activity.getDialogManager().dismissProgress();
                    // When the server says to show the popup, accept opens the popup link and
                    // refuse falls through to the purchase action. Otherwise the action runs right
                    // away.
                    if (result.isShow()) {
                        showConfirmDialog(result.msg, result.refuseButton, result.acceptButton,
                                () -> openLink(result), () -> action.run());
                    } else {
                        action.run();
                    }
                }
            });
        } else {
            action.run();
        }
    }

    public final void showShareDialog(Lecture lecture, String source) {
        // Only the channel ids in the array are offered; picking one calls createShareTask with
        // that channel.
        new ShareChannelDialog(activity, activity.getDialogManager(), channel -> createShareTask(source, lecture, channel),
                        new int[]{0, 1, 2, 3, 4, 6}) {
                    // channel 6 gets lecture-specific share content
                    @Override
                    public ShareContent createShareContent(int channel, ShareContent.Builder builder) {
                        if (channel == 6) {
                            // The content is built with the lecture id turned into a string.
                            return new LectureShareContent(builder, 7L,
                                    String.valueOf(lecture.getId()));
                        }
                        return super.createShareContent(channel, builder);
                    }
                }

                .show(true);
    }

    /**
     * The returned provider fetches share info from CouponApi and blocks on the first emission
     * until it arrives. If the request errors, a locally built ShareInfo is wrapped in a BaseRsp
     * with code 1, so getData() still yields a value.
     */
    private ShareContent.Builder createShareTask(String source, Lecture lecture, Integer channel) {
        return new ShareInfoProvider() {
            @Override
            public ShareInfo getShareInfo() {
                return CouponApi.getInstance().getShareInfo(source, lecture.getId())
                        // on failure, fall back to share info built locally
                        .onErrorReturn(t -> {
                            ShareInfo shareInfo = new ShareInfo();
                            // For a lecture titled "Math", the title becomes "「学堂」Math" and the
                            // share text is that title followed by the URL, with no separator.
                            String title = "「学堂」" + lecture.getTitle();
                            shareInfo.setTitle(title);
                            shareInfo.setDescription(lecture.getBrief());
                            String url = buildLectureUrl(source, lecture.getId());
                            shareInfo.setJumpUrl(url);
                            shareInfo.setText(title + url);
                            BaseRsp<ShareInfo> rsp = new BaseRsp<>();
                            rsp.setCode(1);
                            rsp.setData(shareInfo);
                            return rsp;
                        }).blockingFirst().getData();
            }
        };
    }

    public String buildLectureUrl(String source, long lectureId) {
        // Source "abc" and id 42 give mobileHost followed by "/#/lecturedetail/abc/42". The fixed
        // locale keeps the number's formatting independent of the device locale.
        return String.format(Locale.CHINA, "%s/#/lecturedetail/%s/%d", ApiHosts.mobileHost, source, lectureId);
    }

    /**
     * Refreshes only the section helper; the rest of the screen is refreshed only by calling
     * bindDetail again.
     */
    public void refresh() {
        sectionHelper.refresh();
    }
}
