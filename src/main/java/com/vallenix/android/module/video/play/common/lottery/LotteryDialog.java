/*
 * Dialog that lets the user join the current lottery and animates itself into the small entry when
 * closed. Joining calls the shopping API with the presenter's episode and lottery item. On success
 * it marks the presenter joined and switches the button to its waiting state, which setupButtons
 * also shows at once for a user who has already joined. Closing runs a 300 ms animation that
 * shrinks and slides the content toward the point from pointProvider while lightening the dim,
 * then dismisses. The DismissListener is told before the animation starts.
 */
package com.vallenix.android.module.video.play.common.lottery;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.module.video.databinding.LotteryDialogBinding;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.function.Supplier;
import unnamed.LiveTracker;
import unnamed.LotteryLayoutHelper;
import unnamed.ScreenUtils;
import unnamed.ShoppingRepository;
import unnamed.Tracker;

/**
 * 抽奖弹窗
 */
public class LotteryDialog extends BaseDialog {
    /**
     * Queried once per close animation for the target point in screen pixels.
     */
    public final Supplier<Point> pointProvider;
    /**
     * May be null; the close animation then runs without notifying anyone.
     */
    public final DismissListener listener;
    public final LotteryPresenter presenter;
    public LotteryDialogBinding binding;

    //  key: show 大窗曝光   click 抽奖
    public LotteryDialog(@NonNull Context context,
                         @NonNull DialogManager dialogManager,
                         @NonNull LotteryPresenter presenter,
                         @Nullable DismissListener listener,
                         @NonNull Supplier<Point> pointProvider) {
        super(context, dialogManager, null);
        this.presenter = presenter;
        this.listener = listener;
        this.pointProvider = pointProvider;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LotteryDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // On any dismissal the button is left in its loading state.
        setOnDismissListener(this::onDialogDismissed);

        binding.content.setClickable(false);

        binding.close.setOnClickListener(this::onCloseClicked);

        setupButtons();
        adjustLayoutDelayed();
    }

    private void onDialogDismissed(DialogInterface dialog) {
        binding.lotteryButton.setLoading(true);
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View v) {
        animateDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void animateDismiss() {
        if (listener != null) {
            listener.prepareDismiss();
        }
        int width = com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
        int height = com.blankj.utilcode.util.ScreenUtils.getScreenHeight();
        Point point = pointProvider.get();
        // Translation from the screen centre to the target. Example: a 1080×2000 screen and target
        // (60, 1770) give (-480, 770).
        int transX = point.x - width / 2;
        int transY = point.y - height / 2;
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        // Scale goes from 1 to 0.01, translation from zero to (transX, transY) and dim from 0.5 to
        // 0.1, all linear in progress.
        animator.addUpdateListener(animation -> updateAnimation(1, 0.01f, transX, transY, 0.5f, 0.1f, animation));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Dismissal happens whether the animation ends or is cancelled, so the dialog
                // never stays open with shrunken content.
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    private void updateAnimation(float startScale, float endScale,
                                 int startTransX, int startTransY,
                                 float startOpacity, float endOpacity,
                                 ValueAnimator animator) {
        float progress = (float) animator.getAnimatedValue();
        // Linear interpolation: at progress 0.5 with the values above, scale is 0.505, translation
        // is half the target offset and dim is 0.3.
        float p = startScale - (startScale - endScale) * progress;
        binding.content.setScaleX(p);
        binding.content.setScaleY(p);
        float transX = startTransX * progress;
        float transY = startTransY * progress;
        binding.content.setTranslationX(transX);
        binding.content.setTranslationY(transY);
        binding.content.invalidate();
        float dimAmount = startOpacity - (startOpacity - endOpacity) * progress;
        getWindow().setDimAmount(dimAmount);
    }


    //  点击抽奖
    @SensorsDataInstrumented
    private void onDrawClicked(View v) {

        requestLottery();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 请求参与抽奖
     */
    public final void requestLottery() {
        // Without lottery data there is no item id to join, so nothing is sent or tracked.
        if (presenter.getLotteryData() == null) {
            return;
        }

        // Only success is handled here. The presenter is marked joined before the label changes,
        // so a later dialog's setupButtons also opens in the waiting state.
        ShoppingRepository.getApi()
                .joinLottery(presenter.getEpisode().getId(), presenter.getEpisode().getBizId(), presenter.getEpisode().getBizType(),
                        presenter.getLotteryData().activityItemId)
                .subscribe(new BaseRspObserver<LotteryRsp>() {

                    @Override
                    public void onSuccess(@NonNull LotteryRsp value) {

                        presenter.setJoined(true);

                        //  按钮变为等待开奖状态
                        showWaitingState();
                    }
                });

        // The click event is tracked right after subscribing, whatever the request's outcome. The
        // third argument is 12 in portrait and 11 in landscape.
        Tracker lotteryTracker =
                LiveTracker.newEvent(presenter.getEpisode(),
                        presenter.getCourseKey(), ScreenUtils.isPortrait(getContext().getResources()) ? 12 : 11);
        lotteryTracker.put("activity_type", "抽奖");

        lotteryTracker.track("fb_course_activity_click");
    }

    public void adjustLayoutDelayed() {
        // adjustLayout runs 100 ms later from the root's message queue, not during onCreate.
        binding.getRoot().postDelayed(this::adjustLayout, 100);
    }

    private void adjustLayout() {
        Context context = getContext();
        LotteryLayoutHelper.adjust(context, binding.lotteryButton, binding.lotteryText);
    }

    public void showWaitingState() {

        binding.lotteryText.setText("等待开奖");
        // Disabling clicks on the label stops further join requests. setupButtons sets the
        // listener before this runs, because setting a click listener makes a view clickable
        // again.
        binding.lotteryText.setClickable(false);
        Tracker lotteryTracker =
                LiveTracker.newEvent(presenter.getEpisode(),
                        presenter.getCourseKey(), ScreenUtils.isPortrait(getContext().getResources()) ? 12 : 11);
        lotteryTracker.put("activity_type", "抽奖");
        lotteryTracker.put("win_price", "没开奖");

        // A show event tagged as not drawn is tracked each time the waiting state is applied.
        lotteryTracker.track("fb_course_activity_show");
    }

    public final void setupButtons() {
        binding.lotteryText.setOnClickListener(this::onDrawClicked);
        // Joined users go straight to the waiting state; others get the show event tagged as not
        // joined.
        if (presenter.isJoined()) {
            showWaitingState();
        } else {
            Tracker lotteryTracker =
                    LiveTracker.newEvent(presenter.getEpisode(),
                            presenter.getCourseKey(), ScreenUtils.isPortrait(getContext().getResources()) ? 12 : 11);
            lotteryTracker.put("activity_type", "抽奖");
            lotteryTracker.put("win_price", "没参与");

            lotteryTracker.track("fb_course_activity_show");
        }
    }

    //  展示关闭
    public interface DismissListener extends BaseDialog.DialogParams {
        /**
         * 拿到Dialog的关闭事件
         */
        void prepareDismiss();
    }
}
