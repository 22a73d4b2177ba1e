/*
 * Runs one lottery activity on the play screen through three pieces: a full dialog for joining, a
 * small floating entry docked at the bottom left of the container, and a result dialog. The
 * presenter drives it through the LotteryView callbacks. The dialog field holds at most one dialog
 * and smallView at most one entry. Opening either dialog first removes the small entry. Closing
 * the join dialog through its animation brings the entry back, and computeLotteryPosition gives
 * the dialog the entry's centre to shrink toward.
 */
package com.vallenix.android.module.video.play.common.lottery;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.databinding.LotterySmallViewBinding;
import com.vallenix.android.module.video.play.common.lottery.result.LotteryResultDialog;
import com.vallenix.android.truman.common.data.RoomEvent;
import com.vallenix.android.truman.engine.BaseEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.LiveHost;
import unnamed.LotteryLayoutHelper;
import unnamed.OrientationAware;
import com.blankj.utilcode.util.ScreenUtils;

/**
 * fb_room_event activityType=1 抽奖活动
 */
public class LotteryComponent implements OrientationAware, LotteryPresenter.LotteryView {
    public final LiveHost host;
    public final Episode episode;
    public final ConstraintLayout container;
    /**
     * Created in the constructor with this component as its view, so presenter callbacks land
     * here.
     */
    public final LotteryPresenter presenter;
    /**
     * Null whenever no small entry is attached to the container.
     */
    public SmallLotteryView smallView;
    public BaseDialog dialog;

    public LotteryComponent(
            @NonNull LiveHost host,
            @NonNull Episode episode,
            @NonNull BaseEngine navCommander,
            @NonNull ConstraintLayout container) {
        this.host = host;
        this.episode = episode;
        this.container = container;
        this.presenter = new LotteryPresenter(host.getCourseKey(), episode, navCommander, this);
    }

    @Override
    public void onRoomStatusChanged(int roomStatus) {
        // Decides from the presenter's lottery data alone; roomStatus is not read. Status 0
        // restores the small entry, passing whether the user has already joined.
        RoomEvent.LotteryData lotteryData = presenter.getLotteryData();
        if (lotteryData == null) {
            return;
        }

        if (lotteryData.status == 0) {
            showSmallView(lotteryData, presenter.isJoined());
        }
    }

    /**
     * 大窗收起时显示小窗
     */
    private void refreshSmallView(RoomEvent.LotteryData lotteryData) {
        //  小窗展示
        showSmallView(lotteryData, presenter.isJoined());

        //  小窗调整布局
        if (smallView != null) {
            // The layout helper runs 100 ms later from the entry's message queue, not during this
            // call.
            smallView.adjustLayoutDelayed();
        }
    }

    @Override
    public void showLotteryDialog(RoomEvent.LotteryData lotteryData) {
        //  移除小窗
        removeSmallView();

        //  如果之前存在大窗，则关闭
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        //  显示大窗，收起时展示小窗
        dialog = new LotteryDialog(container.getContext(), ((FbActivity) container.getContext()).getDialogManager(),
                presenter, () -> refreshSmallView(lotteryData), this::computeLotteryPosition);

        // The container's context must be an FbActivity, as the casts above assume.
        // refreshSmallView runs through the dialog's DismissListener when the close animation
        // starts, and computeLotteryPosition supplies where that animation heads.
        dialog.show();
    }

    @Override
    public void showLotteryResult(RoomEvent.LotteryData lotteryData) {

        //  移除小窗
        removeSmallView();
        // Any open join dialog is replaced by the result dialog, which identifies the lottery by
        // activityItemId.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        /**
         * 展示结果页面
         */
        dialog = new LotteryResultDialog((FbActivity) container.getContext(), ((FbActivity) container.getContext()).getDialogManager(), host.getCourseKey(), episode,
                lotteryData.activityItemId);

        dialog.show();
    }

    @Override
    public void dismissDialog() {
        // The field is cleared as well, so later isShowing checks start from no dialog.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        removeSmallView();
    }

    /**
     * Centre of the small entry in screen pixels, used as the dialog's shrink target: half its
     * width from the left edge, and its bottom margin plus half its height above the screen
     * bottom. Example: a 120×60 entry with a margin of 200 on a screen 2000 pixels tall gives (60,
     * 1770).
     */
    public Point computeLotteryPosition(){
        Point point = new Point();
        int screenHeight = ScreenUtils.getScreenHeight();
        Resources resources = container.getResources();
        int width = resources.getDimensionPixelOffset(R.dimen.video_lottery_little_w);
        int height = resources.getDimensionPixelOffset(R.dimen.video_lottery_little_h);
        point.set(width >> 1, screenHeight -
                resources.getDimensionPixelOffset(R.dimen.video_lottery_little_margin_bottom) -
                (height >> 1));
        return point;
    }

    /**
     * 关闭小窗
     */
    public final void removeSmallView() {
        if (smallView != null) {
            // The button is put into its loading state before the view is detached and dropped.
            smallView.setButtonLoading(true);
            smallView.setVisibility(View.GONE);
            container.removeView(smallView);
            smallView = null;
        }
    }

    /**
     * 显示小窗
     */
    public final void showSmallView(RoomEvent.LotteryData lotteryData, boolean isLoading) {
        // The view, its label and its click handler are built only on first creation. A later call
        // on an existing view only reapplies constraints and visibility, and its click keeps the
        // lotteryData captured at creation.
        if (smallView == null) {
            smallView = new SmallLotteryView(container.getContext());
            smallView.setId(View.generateViewId());
            container.addView(smallView);
            smallView.bindButton(isLoading, v -> {
                onSmallViewClick(lotteryData, v);
            });
        }
        // Docks the entry to the parent's bottom left, lifted by the same bottom-margin dimension
        // that computeLotteryPosition uses.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) smallView.getLayoutParams();
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomMargin = container.getResources().getDimensionPixelSize(R.dimen.video_lottery_little_margin_bottom);
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        smallView.setLayoutParams(layoutParams);
        smallView.setVisibility(View.VISIBLE);
    }

    /**
     * 小窗点击
     */
    @SensorsDataInstrumented
    private void onSmallViewClick(RoomEvent.LotteryData lotteryData, View v) {

        // Reopening the dialog removes this small view first.
        showLotteryDialog(lotteryData);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public static class SmallLotteryView extends FbLinearLayout {
        public LotterySmallViewBinding binding;

        public SmallLotteryView(Context context) {
            super(context);
        }

        public SmallLotteryView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public SmallLotteryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        public void initView(Context context, LayoutInflater inflater, @Nullable AttributeSet attrs) {
            super.initView(context, inflater, attrs);
            binding = LotterySmallViewBinding.inflate(inflater, this, true);
        }

        private void adjustLayout() {
            Context context = getContext();
            LotteryLayoutHelper.adjust(context, binding.lotteryButton, binding.lotteryText);
        }

        public void adjustLayoutDelayed() {
            // adjustLayout runs 100 ms later from the root's message queue, not during this call.
            binding.getRoot().postDelayed(this::adjustLayout, 100);
        }

        public void bindButton(boolean isLoading, OnClickListener listener) {
            // isLoading picks the waiting label, the same text the dialog shows after joining;
            // otherwise the join prompt is shown.
            binding.lotteryText.setText(isLoading ? "等待开奖" : "参与抽奖");
            binding.lotteryButton.setOnClickListener(listener);
        }

        public void setButtonLoading(boolean isLoading) {
            binding.lotteryButton.setLoading(isLoading);
        }
    }
}
