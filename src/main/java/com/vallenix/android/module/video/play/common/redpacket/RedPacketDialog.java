/*
 * Shows a red-packet dialog for a video episode: it displays the teacher's info and an open
 * button, calls grabRedPacket through ShoppingRepository, then plays an SVGA opening animation and
 * one second later shows a coupon or a failure message. The int state field gates both buttons:
 * open acts only in state 0, and close shrinks the packet in state 0, dismisses in state 2 or 3,
 * and does nothing in state 1 while the request is pending. Views exist only after onCreate has
 * inflated binding, and result handling touches them only while the dialog is showing. Tracking
 * events fire on show, on the open click and on each result.
 */
package com.vallenix.android.module.video.play.common.redpacket;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.business.ke.data.Teacher;
import com.vallenix.android.business.pay.CouponUtils;
import com.vallenix.android.business.pay.data.Coupon;
import com.vallenix.android.business.pay.data.CouponTemplate;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.databinding.RedPacketDialogBinding;
import com.vallenix.android.module.video.play.common.lottery.LotteryRsp;
import com.vallenix.android.retrofit.observer.BaseObserver;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.function.Supplier;
import unnamed.LiveTracker;
import unnamed.ScreenUtils;
import unnamed.DisplayUtils;
import unnamed.DensityUtils;
import unnamed.JsonUtils;
import unnamed.ShoppingRepository;
import unnamed.StatisticsLogger;
import com.opensource.svgaplayer.SVGADrawable;
import unnamed.Tracker;
import unnamed.ViewHelper;

public class RedPacketDialog extends BaseDialog {
    public final RedPacketPresenter presenter;
    /**
     * Read once each time animateClose starts; the point is compared with half the screen size, so
     * it must use the same pixel coordinates as DisplayUtils' screen width and height.
     */
    public final Supplier<Point> anchorPointSupplier;
    public final RedPacketDialogCallback callback;

    /**
     * Stays null until onCreate; handleDismiss and the render methods use it without a check, so
     * they rely on onCreate having run.
     */
    @Nullable
    public RedPacketDialogBinding binding;

    public interface RedPacketDialogCallback extends BaseDialog.DialogParams {
        /**
         * Called only from animateClose, before its animation starts; the plain dismiss used in
         * states 2 and 3 does not call it.
         */
        void onBeforeClose();
    }

    // 0: initial, 1: grabbing, 2: reward shown, 3: grab failed
    public int state = 0;

    public RedPacketDialog(Context context,
                           DialogManager dialogManager,
                           RedPacketPresenter presenter,
                           RedPacketDialogCallback callback,
                           Supplier<Point> anchorPointSupplier) {
        super(context, dialogManager, callback);
        this.presenter = presenter;
        this.callback = callback;
        this.anchorPointSupplier = anchorPointSupplier;
    }

    /**
     * value runs from 0 to 1, and each property moves linearly between its bounds; for example,
     * with scale 1 to 0.01 at value 0.5 the scale is 1 - 0.99 * 0.5 = 0.505, and dim 0.5 to 0.1
     * gives 0.3, while the translation is half of each offset.
     */
    private void applyAnimationFrame(float fromScale,
                                     float toScale,
                                     int centerScreenOffsetX,
                                     int centerScreenOffsetY,
                                     float fromDimAmount,
                                     float toDimAmount,
                                     ValueAnimator animation) {
        Float value = (Float) animation.getAnimatedValue();
        float scale = fromScale - (fromScale - toScale) * value;
        binding.packet.setScaleX(scale);
        binding.packet.setScaleY(scale);

        float translateX = centerScreenOffsetX * value;
        float translateY = centerScreenOffsetY * value;
        binding.packet.setTranslationX(translateX);
        binding.packet.setTranslationY(translateY);
        binding.packet.invalidate();

        float dimAmount = fromDimAmount - (fromDimAmount - toDimAmount) * value;
        getWindow().setDimAmount(dimAmount);
    }

    private void handleDismiss(DialogInterface dialogInterface) {
        // Stops the looping idle animation so it does not keep running after the dialog is gone.
        binding.idleAnimation.stopAnimation(true);
    }

    /**
     * Static entry point that the grab request observer uses to hand its outcome to
     * playOpenResult.
     */
    public static void postResult(RedPacketDialog redPacketDialog, boolean success, Coupon coupon, String message) {
        redPacketDialog.playOpenResult(success, coupon, message);
    }

    /**
     * The layout is set as content before the listeners are wired, because every listener target
     * comes from the binding.
     */
    private void _onCreate(Bundle savedInstanceState) {
        binding = RedPacketDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setOnDismissListener(this::handleDismiss);

        binding.close.setOnClickListener(this::onCloseClicked);
        // consume clicks on the packet body
        binding.packet.setOnClickListener(v -> {
        });
        binding.openButton.setOnClickListener(this::onDrawClicked);

        // The teacher block is filled only when the episode has a teacher; otherwise its container
        // stays empty.
        if (presenter.getEpisode().getTeacher() != null) {
            renderTeacherInfo(presenter.getEpisode().getTeacher());
        }
    }

    /**
     * Runs one second after playOpenResult, once the opening animation is under way; it fills the
     * coupon area and shows again the teacher container that playOpenResult hid.
     */
    private void revealResult(boolean success, Coupon coupon, String message) {
        if (success) {
            renderCouponInfo(coupon);
        } else {
            renderGrabFailed(message);
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.teacherInfoContainer.getLayoutParams();
        // A bias below 0.5 places the teacher block a little above the middle of its constraints,
        // making room for the result content.
        layoutParams.verticalBias = 0.43f;
        binding.teacherInfoContainer.setLayoutParams(layoutParams);

        binding.teacherInfoContainer.setVisibility(View.VISIBLE);
        binding.resultTitle.setVisibility(View.VISIBLE);
    }

    private void onCloseClicked(View v) {
        // State 1 has no case, so taps on close are ignored until the grab request reports back.
        switch (state) {
            case 0:
                animateClose();
                break;
            case 2:
            case 3:
                this.dismiss();
                break;
        }
    }

    private void onDrawClicked(View v) {
        // Only the untouched state may start a grab, so repeated taps during or after a request
        // send nothing.
        if (state != 0) {
            return;
        }
        drawLottery();
    }

    public final void renderCouponInfo(@Nullable Coupon coupon) {
        // A null coupon or template leaves the container as it was, although revealResult still
        // shows the result title.
        if (coupon == null || coupon.getCouponTemplate() == null) {
            return;
        }

        // Old content is cleared first so repeated calls do not stack coupon views.
        binding.couponContainer.removeAllViews();
        CouponTemplate couponTemplate = coupon.getCouponTemplate();
        ScreenUtils.inflateInto(binding.couponContainer, R.layout.video_lottery_coupon_info_view);

        ViewHelper viewHelper = new ViewHelper(binding.couponContainer);

        //平板缩放样式
        if (ScreenUtils.isPortrait(binding.couponContainer.getResources())) {
            TextView couponItemPrice = (TextView) viewHelper.getView(R.id.coupon_item_price);
            TextView couponItemScope = (TextView) viewHelper.getView(R.id.coupon_item_scope);
            TextView couponItemDesc = (TextView) viewHelper.getView(R.id.coupon_item_desc);
            TextView couponItemTime = (TextView) viewHelper.getView(R.id.coupon_item_time);
            // Each size is 85% of the phone value, so 24 becomes DensityUtils.dp2px(24) * 0.85.
            couponItemPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2px(24) * 0.85f);
            couponItemScope.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2px(9) * 0.85f);
            couponItemDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2px(14) * 0.85f);
            couponItemTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2px(11) * 0.85f);
        }

        // Fills the inflated coupon view with the type icon, the price, the title, the subtitle
        // and the validity text, all taken from the coupon and its template.
        viewHelper.setImageResource(R.id.coupon_item_type, CouponUtils.getTypeLabel(couponTemplate.type))
                .setText(R.id.coupon_item_price, CouponUtils.getPriceText(coupon))
                .setText(R.id.coupon_item_scope, couponTemplate.title)
                .setText(R.id.coupon_item_desc, couponTemplate.subTitle)
                .setText(R.id.coupon_item_time, CouponUtils.getValidTimeText(coupon));
    }

    public final void renderGrabFailed(String message) {
        // Shares couponContainer with the coupon view, so any earlier content is replaced by the
        // failure layout.
        binding.couponContainer.removeAllViews();
        ScreenUtils.inflateInto(binding.couponContainer, R.layout.red_packet_grab_failed_view);

        ViewHelper viewHelper = new ViewHelper(binding.couponContainer);
        viewHelper.setText(R.id.message, message);

        binding.failedHint.setVisibility(View.VISIBLE);
    }

    public final void renderTeacherInfo(Teacher teacher) {
        // The existing children act as a guard, so the teacher view is inflated at most once per
        // dialog.
        if (binding.teacherInfoContainer.getChildCount() > 0) {
            return;
        }
        ScreenUtils.inflateInto(binding.teacherInfoContainer, R.layout.red_packet_dialog_teacher_info_view);

        ViewHelper helper = new ViewHelper(binding.teacherInfoContainer);
        // The avatar is requested at 28 dp square, converted to pixels, with a default drawable as
        // placeholder.
        helper.setImage(R.id.teacher_avatar,
                        teacher.getAvatarUrl(DensityUtils.dp2px(28), DensityUtils.dp2px(28)),
                        R.drawable.vallenix_default_img,
                        false)
                .setText(R.id.teacher_name, String.format("%s老师的红包", teacher.getName()));
    }

    /**
     * Shrinks the packet toward the anchor point over 300 ms while lowering the dim, then
     * dismisses.
     */
    public final void animateClose() {
        if (callback != null) {
            callback.onBeforeClose();
        }
        int screenWidth = DisplayUtils.getScreenWidth();
        int screenHeight = DisplayUtils.getScreenHeight();
        Point point = anchorPointSupplier.get();
        // Offsets are measured from the screen centre; for example, on a 1080 by 1920 screen an
        // anchor at (1000, 100) gives x = 460 and y = -860.
        int x = point.x - screenWidth / 2;
        int y = point.y - screenHeight / 2;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(300L);
        valueAnimator.setInterpolator(new LinearInterpolator());

        valueAnimator.addUpdateListener(animation -> {
            applyAnimationFrame(1f, 0.01f, x, y, 0.5f, 0.1f, animation);
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancelling also dismisses, so the dialog never stays open with a half-shrunk
                // packet.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        valueAnimator.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base dialog is set up first, and then the views are built.
        super.onCreate(savedInstanceState);
        _onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        // The statistics event is logged before the base show, and the tracker event after it,
        // with a label marking that the user has not yet taken part.
        StatisticsLogger.logEvent(40011735L);
        super.show();
        // The third argument depends only on orientation: 12 in portrait, 11 otherwise.
        Tracker tracker = LiveTracker.newEvent(this.presenter.getEpisode(), this.presenter.getCourseKey(),
                ScreenUtils.isPortrait(getContext().getResources()) ? 12 : 11);
        tracker.put("activity_type", "红包");
        tracker.put("win_price", "没参与");
        tracker.track("fb_course_activity_show");
    }

    /**
     * Without a value from presenter.getRedPacket() the method returns and state stays 0, so the close button
     * still animates.
     */
    public final void drawLottery() {
        if (presenter.getRedPacket() == null) {
            return;
        }
        state = 1;

        // The grab is keyed by the episode id, biz id, biz type and the red packet id, and the
        // outcome arrives through the observer below.
        ShoppingRepository
                .getApi()
                .grabRedPacket(
                        presenter.getEpisode().getId(),
                        presenter.getEpisode().getBizId(),
                        presenter.getEpisode().getBizType(),
                        presenter.getRedPacket().id)
                .subscribe(new BaseRspObserver<LotteryRsp>() {
                    @Override
                    public void onFailed(int errorType, Throwable error) {
                        // An ignorable error returns without posting a result, so no result view
                        // is shown and state stays at 1.
                        if (BaseObserver.isIgnorable(errorType, error)) {
                            return;
                        }
                        // The throwable's message is shown when there is one; otherwise a fixed
                        // fallback text is used.
                        String message = error != null ? error.getMessage() : "抢红包失败~";
                        postResult(RedPacketDialog.this, false, null, message);
                    }

                    @Override
                    public void onSuccess(@NonNull LotteryRsp rsp) {
                        // The payload is turned back into a JSON string and parsed as
                        // ContentCoupon; its coupon may be null, which renderCouponInfo returns
                        // early on.
                        LotteryRsp.ContentCoupon contentCoupon =
                                JsonUtils.fromJson(rsp.payload.toString(), LotteryRsp.ContentCoupon.class);
                        postResult(RedPacketDialog.this, true, contentCoupon.coupon, "");
                    }
                });


        // The click tracking fires right after subscribing, without waiting for the server's
        // reply.
        Tracker tracker = LiveTracker.newEvent(this.presenter.getEpisode(), this.presenter.getCourseKey(),
                ScreenUtils.isPortrait(getContext().getResources()) ? 12 : 11);
        tracker.put("activity_type", "红包");
        tracker.track("fb_course_activity_click");

        StatisticsLogger.logEvent(40011736L);
    }

    /**
     * The presenter flag, the state and the tracking are updated even if the dialog is no longer
     * showing; only the view work below is skipped then.
     */
    public final void playOpenResult(boolean success, Coupon coupon, String message) {
        presenter.setOpened(true);

        Tracker tracker = LiveTracker.newEvent(this.presenter.getEpisode(), this.presenter.getCourseKey(),
                ScreenUtils.isPortrait(getContext().getResources()) ? 12 : 11);
        tracker.put("activity_type", "红包");
        if (success) {
            state = 2;
            tracker.put("win_price", "中奖");
        } else {
            state = 3;
            tracker.put("win_price", "没中奖");
        }
        tracker.track("fb_course_activity_show");

        if (!this.isShowing()) {
            return;
        }

        // The teacher block is hidden during the opening animation, and revealResult shows it
        // again at its new position.
        binding.teacherInfoContainer.setVisibility(View.GONE);
        SVGAParser svgaParser = new SVGAParser(getContext());
        // The opening animation plays once and replaces the idle animation only when decoding
        // succeeds; onError does nothing.
        svgaParser.decodeFromAssets("red_packet_dialog_open.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                binding.openAnimation.setImageDrawable(drawable);
                binding.openAnimation.setLoops(1);
                binding.openAnimation.setClearsAfterDetached(false);
                binding.openAnimation.startAnimation();

                binding.openText.setVisibility(View.GONE);
                binding.idleAnimation.stopAnimation();
                binding.idleAnimation.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
            }
        }, null);
        // The reveal is posted whatever the decoding outcome, so the result appears after one
        // second even when the animation fails to load.
        this.binding.packet.postDelayed(() -> {
            revealResult(success, coupon, message);
        }, 1000L);


    }
}
