/*
 * Shows a prompt that asks the user to rate the app, share it, or be reminded later. createView
 * inflates the layout and wraps it in guideViews, and bindViews then fills in the title and wires
 * each button once the activity exists. Rating goes to AppRater and closes the prompt. Sharing
 * opens a ShareDialog whose content comes from buildShareInfo. Both share and remind-later log an
 * event and store their choice and the prompt time in RatePrefs, committing after the setters.
 */
package com.vallenix.android.module.rateapp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.module.rateapp.R;
import com.vallenix.android.module.share.ShareInfo;
import com.vallenix.android.module.share.utils.ShareHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.AppRater;
import unnamed.CourseSetHolder;
import unnamed.FragmentUtils;
import unnamed.MarketConfig;
import unnamed.RatePrefs;
import unnamed.ShareContent;
import unnamed.ShareDialog;
import unnamed.StatisticsLogger;
import unnamed.StringUtils;
import unnamed.ViewHelper;

public class RateGuideFragment extends FbFragment {
    /**
     * Set in createView; bindViews uses it, so it relies on createView having run first.
     */
    public ViewHelper guideViews;

    /**
     * Called by the ShareDialog for each channel. The description is the formatted guide text with
     * the app name and current course set name, and the share text is that same text with the
     * download URL appended directly, with no separator.
     */
    private ShareContent.ShareData buildShareInfo(Integer type) {
        String productName = CourseSetHolder.getInstance().getCurrentCourseSet().getName();
        String text = getString(R.string.rateapp_share_description, FbAppConfig.getInstance().getAppName(), productName);
        ShareInfo info = new ShareInfo();
        info.setTitle(FbAppConfig.getInstance().getAppName());
        info.setDescription(text);
        info.setText(text + getDownloadUrl());
        info.setJumpUrl(getDownloadUrl());
        return ShareHelper.fixedShareInfoProvider(info, type);
    }

    public final String getDownloadUrl() {
        return "https://www.app-portal.example/page/download";
    }

    @SensorsDataInstrumented
    private void onRateClick(View v) {
        rateAndDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onShareClick(View v) {
        showShareDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        remindLater();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Records the click and does nothing else, so tapping the content neither dismisses nor
     * reminds.
     */
    @SensorsDataInstrumented
    public static void onContentClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Tapping the mask behaves the same as cancel: remind later and dismiss.
     */
    @SensorsDataInstrumented
    private void onMaskClick(View v) {
        remindLater();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * RatePrefs.commit follows both setters so the remind-later flag and prompt time are saved
     * together.
     */
    public final void remindLater() {
        StatisticsLogger.getInstance().onEvent(getActivity(), "fb_android_next_time");
        RatePrefs.setRemindLater();
        RatePrefs.recordPromptTime();
        RatePrefs.commit();
        dismissWithAnimation();
    }

    public final void dismissWithAnimation() {
        FragmentUtils.removeWithAnim(this, R.anim.view_out_alpha);
    }

    public final void rateAndDismiss() {
        AppRater.rate(getFbActivity());
        dismissWithAnimation();
    }

    /**
     * Content for each channel is built lazily through buildShareInfo when the dialog asks for it.
     */
    public final void showShareDialog() {
        ShareDialog shareDialog = new ShareDialog(getFbActivity(), getDialogManager(), type -> buildShareInfo(type),
                new int[]{0, 1, 2, 3, 4});

        final boolean showCopyBtn = false;
        shareDialog.show(showCopyBtn);

        StatisticsLogger.getInstance().onEvent(getActivity(), "fb_android_share");
        // Sharing marks the prompt as shared and stamps the time, as remind-later does, but does
        // not remove the fragment.
        RatePrefs.setShared();
        RatePrefs.recordPromptTime();
        RatePrefs.commit();
    }

    public final void bindViews() {
        guideViews.setText(R.id.title, getString(R.string.rateapp_guide_title, FbAppConfig.getInstance().getAppName()))
                .setOnClickListener(R.id.rate, this::onRateClick)
                .setOnClickListener(R.id.share, this::onShareClick)
                .setOnClickListener(R.id.cancel, this::onCancelClick)
                .setOnClickListener(R.id.dialog_content, RateGuideFragment::onContentClick)
                .setOnClickListener(R.id.dialog_mask, this::onMaskClick);

        // 隐藏评分按钮
        if (StringUtils.isEmpty(MarketConfig.get())) {
            // With no market configured the rate button is hidden, leaving share and cancel.
            guideViews.setVisible(R.id.rate, false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rateapp_guide_fragment, container, false);
        guideViews = new ViewHelper(view);
        return view;
    }
}
