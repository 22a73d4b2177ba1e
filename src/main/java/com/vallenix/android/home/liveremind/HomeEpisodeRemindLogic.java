/*
 * Shows two home-screen reminders fed by one remind request: a once-per-day bubble pointing at the
 * profile view and a live-episode card docked at the bottom-right of a given container. The
 * constructor registers a lifecycle observer and a local tab-click receiver, then observes
 * RemindViewModel, whose results go to handleRemindBean. Tapping the card moves it into the
 * window's decor view and flies it along a quadratic Bezier curve to the profile view while
 * shrinking it. It then removes the card and plays a one-shot SVGA badge above the profile view.
 * The fields todayRemindView, liveRemindView and liveRemindFlying keep each reminder single and
 * block taps during the flight.
 */
package com.vallenix.android.home.liveremind;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.module.home.R;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Calendar;
import java.util.List;

import androidx.lifecycle.LifecycleOwner;
import unnamed.StatisticsLogger;
import unnamed.ArrayJoiner;
import unnamed.CustomInterpolator;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.PrefStore;
import unnamed.DensityUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.blankj.utilcode.util.ScreenUtils;
import com.opensource.svgaplayer.SVGADrawable;
import unnamed.ObservableValue;
import unnamed.StringUtils;
import unnamed.BaseViewModel;
import unnamed.EmptyObserver;
import unnamed.AccountManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import unnamed.RemindApi;

public class HomeEpisodeRemindLogic implements DefaultLifecycleObserver {

    /**
     * Set on the first successful showTodayRemind and never cleared, not even by
     * hideTodayRemindView, so the bubble appears at most once per instance.
     */
    public View todayRemindView;
    /**
     * Non-null from showLiveRemind until the fly animation ends; while it is set, showLiveRemind
     * does nothing, and the end callback nulls it so a later result can add a fresh card.
     */
    public LiveRemindView liveRemindView;
    /**
     * Assigned only once the constructor's null checks pass; onDestroy uses it to reach the
     * broadcast manager.
     */
    public FragmentActivity activity;
    /**
     * True from the start of the fly animation until its end, so repeated taps on the card are
     * ignored in between.
     */
    private boolean liveRemindFlying;

    /**
     * Computed once when the class is initialized, so the key embeds the user id AccountManager
     * held at that moment; the value stored under it is a day string from todayDateString.
     */
    public static final String TODAY_CLICK_DAY_KEY =
            String.format("key_home_episode_remind_today_last_click_day%s", AccountManager.getInstance().getUserId());

    /**
     * Builds a year-month-day key for the current local day; Calendar.MONTH counts from 0, so
     * January yields month 0, which is harmless because the string is only compared with strings
     * built the same way.
     */
    public static String todayDateString() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar.get(Calendar.YEAR)
                + "-"
                + calendar.get(Calendar.MONTH)
                + "-"
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns {0, 0} for a null view; otherwise the left and top of the view in screen pixels.
     */
    public static int[] getScreenLocation(View v) {
        int[] loc = new int[2];
        if (v == null) {
            return loc;
        }

        v.getLocationOnScreen(loc);
        // Fall back to the global visible rect when the screen location comes back as (0, 0)
        if (loc[0] == 0 && loc[1] == 0) {
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            loc[0] = rect.left;
            loc[1] = rect.top;
        }

        return loc;
    }

    /**
     * Any stored day other than today, or no stored entry, gives false, so the bubble may show
     * again once the date string changes.
     */
    public static Boolean isTodayClicked() {
        String dateStr = PrefStore.getString("host.common.pref", TODAY_CLICK_DAY_KEY, "");
        return todayDateString().equals(dateStr);
    }

    /**
     * Called when the profile tab is opened; until the day string changes, handleRemindBean then
     * skips the today bubble.
     */
    public static void saveTodayClickDate() {
        String dateStr = todayDateString();
        PrefStore.putString("host.common.pref", TODAY_CLICK_DAY_KEY, dateStr);
    }

    /**
     * Listens on "home.tab.click"; when the extra names the profile tab, the bubble is removed and
     * today is marked as clicked so it is not shown again today.
     */
    public final BroadcastReceiver tabReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Passes the broadcast to the analytics SDK's tracking helper before any
                    // handling.
                    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                    if ("profile".equals(intent.getStringExtra("home.tab.name"))) {
                        hideTodayRemindView();
                        saveTodayClickDate();
                    }
                }
            };

    /**
     * If activity, frag, viewGroup or profileView is null, the constructor returns with nothing
     * registered and activity left null; listener may be null and is only handed to the live card.
     * viewGroup hosts the live card, and profileView is the target both reminders point at.
     */
    public HomeEpisodeRemindLogic(
            final FragmentActivity activity,
            final LifecycleOwner frag,
            RemindClickListener listener,
            final ViewGroup viewGroup,
            final View profileView) {

        if (activity == null || viewGroup == null || profileView == null || frag == null) {
            return;
        }

        this.activity = activity;
        // Registering against frag's lifecycle is what makes onDestroy run and unregister
        // tabReceiver.
        frag.getLifecycle().addObserver(this);

        IntentFilter tabFilter =
                new IntentFilter("home.tab.click");
        LocalBroadcastManager.getInstance(activity).registerReceiver(tabReceiver, tabFilter);

        // The view model is scoped to the activity, so holders built with the same activity share
        // one instance, but each fetchRemind call still starts a new request.
        RemindViewModel remindViewModel =
                new ViewModelProvider(activity).get(RemindViewModel.class);
        remindViewModel
                .fetchRemind()
                .observe(
                        frag,
                        liveRemindBean -> {
                            // Each value the view model posts is routed here together with the
                            // views captured by the constructor.
                            handleRemindBean(activity, profileView, listener, viewGroup, liveRemindBean);
                        });
    }

    /**
     * The two reminders are decided independently, so one result can show both, either or neither.
     */
    private void handleRemindBean(
            FragmentActivity activity,
            View profileView,
            RemindClickListener listener,
            ViewGroup viewGroup,
            LiveRemindBean liveRemindBean) {
        if (null == liveRemindBean) {
            return;
        }

        // getTodayEpisodeReminder is never null on a LiveRemindBean, because the field starts with
        // a default object and its setter ignores null; the real filter is hasEpisodesToday inside
        // showTodayRemind, which is false on that default.
        if (liveRemindBean.getTodayEpisodeReminder() != null && !isTodayClicked()) {
            showTodayRemind(activity, profileView, liveRemindBean.getTodayEpisodeReminder());
        }
        // The live card appears only when StringUtils reports the accumulated episode list as
        // non-empty; the list itself is never null.
        if (StringUtils.isNotEmpty(liveRemindBean.getLiveEpisodeList())) {
            showLiveRemind(activity, listener, viewGroup, profileView, liveRemindBean);
        }
    }

    /**
     * Only reached when the constructor got past its null checks, since that is where the observer
     * is added, so activity is set here.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner frag) {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(tabReceiver);
    }

    /**
     * Docks the card 15dp from the right and 14dp from the bottom of viewGroup; while a card
     * exists or is flying, later results are dropped by the guard below.
     */
    @SuppressLint("RtlHardcoded")
    public final void showLiveRemind(
            final FragmentActivity activity,
            RemindClickListener listener,
            ViewGroup viewGroup,
            final View cycleA,
            LiveRemindBean liveRemindBean) {
        if (liveRemindView != null) {
            return;
        }

        liveRemindView = new LiveRemindView(activity);
        // The click callback goes through onLiveRemindClick, which refuses while a flight runs;
        // listener and bean go to the card for its own content and actions.
        liveRemindView.bind(listener, liveRemindBean, () -> onLiveRemindClick(activity, cycleA));

        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        lp.rightMargin = DensityUtils.dp2px(15.0F);
        lp.bottomMargin = DensityUtils.dp2px(14.0F);
        viewGroup.addView(liveRemindView, lp);
        // Exposure event for the live card, logged once for each card added.
        StatisticsLogger.logEvent(20012022L);
    }

    /**
     * Returns early when the window or decor view is missing, when a bubble already exists, or
     * when the reminder has no episodes today; the bubble goes into the decor view so it can float
     * over the profile view.
     */
    @SuppressLint({"InflateParams", "RtlHardcoded"})
    public final void showTodayRemind(
            final Activity activity,
            final View cycleA,
            LiveRemindBean.TodayEpisodeReminder todayEpisodeReminder) {

        if (cycleA == null
                || activity == null
                || activity.getWindow() == null
                || activity.getWindow().getDecorView() == null) {
            return;
        }

        if (todayRemindView != null) {
            return;
        }
        if (todayEpisodeReminder == null || !todayEpisodeReminder.isHasEpisodesToday()) {
            return;
        }

        // The cast relies on the decor view being a FrameLayout, as it is for the standard phone
        // window.
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated without a parent, so the root's XML layout params are dropped; the WRAP_CONTENT
        // params below take their place.
        todayRemindView =
                inflater.inflate(R.layout.live_remind_has_episode_today, null);
        TextView remindMessage = todayRemindView.findViewById(R.id.remindMessage);
        View anchor = todayRemindView.findViewById(R.id.anchor);

        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        decorView.addView(todayRemindView, lp);
        // Kept invisible until layoutTodayRemind has placed it, because its size is unknown before
        // the first layout pass.
        todayRemindView.setVisibility(View.INVISIBLE);

        // Posted so that positioning runs after layout, when the widths and heights of the bubble
        // and its anchor are real.
        todayRemindView.post(() -> {
            layoutTodayRemind(cycleA, anchor, lp);
        });

        remindMessage.setText(todayEpisodeReminder.getPrompt());
        StatisticsLogger.logEvent(20012025L);
    }

    /**
     * Places the bubble above the profile view and, where the screen allows, centered over it,
     * then positions the anchor view inside the bubble.
     */
    private void layoutTodayRemind(View cycleA, View anchor, FrameLayout.LayoutParams lp) {
        int[] profileLocation = getScreenLocation(cycleA);
        FrameLayout.LayoutParams remindParams =
                (FrameLayout.LayoutParams) todayRemindView.getLayoutParams();
        // The bubble's bottom ends 12dp below the profile view's top, so the two overlap slightly;
        // e.g. profile top 2000px, bubble height 150px, density 3 → 2000 - 150 + 36 = 1886.
        remindParams.topMargin =
                profileLocation[1] - todayRemindView.getHeight() + DensityUtils.dp2px(12.0F);
        remindParams.rightMargin = DensityUtils.dp2px(15.0F);

        RelativeLayout.LayoutParams anchorLp = (RelativeLayout.LayoutParams) anchor.getLayoutParams();
        // gap is the right margin that would center the bubble over the profile view: screen width
        // minus the profile's left edge, half its width and half the bubble's width.
        int gap =
                ScreenUtils.getScreenWidth()
                        - profileLocation[0]
                        - (cycleA.getMeasuredWidth() >> 1)
                        - (todayRemindView.getMeasuredWidth() >> 1);
        // If centering leaves more than the 15dp minimum, the bubble is centered and the anchor is
        // centered within it; e.g. screen 1080, profile x 300 and width 120, bubble 400 → gap 1080
        // - 300 - 60 - 200 = 520, so the bubble's center lands at 1080 - 520 - 200 = 360, the
        // profile's center.
        if (remindParams.rightMargin < gap) {
            remindParams.rightMargin = gap;
            anchorLp.leftMargin = (todayRemindView.getWidth() >> 1) - (anchor.getWidth() >> 1);
        } else {
            // Otherwise the bubble stays at the minimum right margin, and the anchor is offset
            // from the bubble's left by that margin plus the bubble width, less half the profile
            // and anchor widths.
            anchorLp.leftMargin =
                    lp.rightMargin + todayRemindView.getWidth() - cycleA.getWidth() / 2 - anchor.getWidth() / 2;
        }
        // Right gravity makes rightMargin count from the decor view's right edge, which is what
        // gap is computed against.
        remindParams.gravity = Gravity.RIGHT;
        todayRemindView.setLayoutParams(remindParams);
        anchor.setLayoutParams(anchorLp);
        todayRemindView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the bubble, then detaches it; the hide event is logged only when a parent was found,
     * and nothing happens if no bubble was ever shown.
     */
    public final void hideTodayRemindView() {
        if (todayRemindView == null) {
            return;
        }

        todayRemindView.setVisibility(View.GONE);
        ViewParent parent = todayRemindView.getParent();
        if (parent == null) {
            return;
        }

        ((ViewGroup) parent).removeView(todayRemindView);
        StatisticsLogger.logEvent(20012026L);
    }

    /**
     * Otherwise starts the move, with the current card as the flying view.
     */
    private void onLiveRemindClick(final FragmentActivity activity, final View cycleA) {
        if (liveRemindFlying) {
            return;
        }
        placeLiveRemind(activity, cycleA, liveRemindView);
    }

    /**
     * Screen pixel coordinates of the flight's start (the card), its end (the profile view) and
     * the Bezier control point.
     */
    public static final class PathPoints {
        public int startX, startY, endX, endY, controlX, controlY;
    }

    // Quadratic Bezier curve through the control point
    public static class BezierEvaluator implements TypeEvaluator<PointF> {
        /**
         * The fixed middle point of the curve; start and end arrive on each call from the
         * animator's values.
         */
        public PointF controlPoint;

        public BezierEvaluator(PointF controlPoint) {
            this.controlPoint = controlPoint;
        }

        @Override
        public PointF evaluate(float time, PointF startValue, PointF endValue) {
            PointF point = new PointF();
            float momenta = 1 - time;
            float p0k = momenta * momenta;
            float p1k = 2 * time * momenta;
            float p2k = time * time;

            point.x = p0k * startValue.x + p1k * controlPoint.x + p2k * endValue.x;
            point.y = p0k * startValue.y + p1k * controlPoint.y + p2k * endValue.y;
            return point;
        }
    }

    /**
     * Both screen locations are read before cycleB is reparented. Moving it into the decor view
     * lets it travel across the whole window instead of staying inside its container.
     */
    public final void placeLiveRemind(
            final Activity activity, final View cycleA, final View cycleB) {

        if (cycleB == null
                || cycleA == null
                || activity == null
                || activity.getWindow() == null
                || activity.getWindow().getDecorView() == null) {
            return;
        }

        int[] liveRemindViewLocation = getScreenLocation(cycleB);
        int[] profileLocation = getScreenLocation(cycleA);

        PathPoints points = new PathPoints();
        points.startX = liveRemindViewLocation[0];
        points.startY = liveRemindViewLocation[1];

        points.endX = profileLocation[0];
        points.endY = profileLocation[1];

        // The control point shares the end's x and sits two card heights above the start, so x
        // moves steadily from start to end while the path first heads upward.
        points.controlX = points.endX;
        points.controlY = points.startY - cycleB.getHeight() * 2;

        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();

        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins equal to the card's screen location keep it where it was when it joins the decor
        // view.
        lp.topMargin = liveRemindViewLocation[1];
        lp.leftMargin = liveRemindViewLocation[0];
        ((ViewGroup) cycleB.getParent()).removeView(cycleB);
        decorView.addView(cycleB, lp);

        // From here on the card is positioned by layout() calls in updateFlyPosition, not by these
        // params.
        animateLiveRemind(activity, cycleA, points);
    }

    /**
     * Animates liveRemindView rather than the view passed to placeLiveRemind, so both must be the
     * same card; returns early when there is no card, no target view or no points.
     */
    public final void animateLiveRemind(
            final Activity activity, final View cycleA, final PathPoints points) {

        if (liveRemindView == null) {
            return;
        }

        final View close = cycleA;
        if (close == null) {
            return;
        }

        if (points == null) {
            return;
        }

        // The animator produces PointF values along the curve from start to end through the
        // control point.
        ValueAnimator anim =
                ValueAnimator.ofObject(
                        new BezierEvaluator(new PointF(points.controlX, points.controlY)),
                        new PointF(points.startX, points.startY),
                        new PointF(points.endX, points.endY));
        // Each frame moves and shrinks the card.
        anim.addUpdateListener(animation -> updateFlyPosition(points, cycleA, animation));
        anim.addListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        ((ViewGroup) liveRemindView.getParent()).removeView(liveRemindView);
                        // Clearing the reference lets showLiveRemind add a new card on a later
                        // result, and resetting the flag allows taps again; the badge then plays
                        // above the profile view.
                        liveRemindView = null;
                        liveRemindFlying = false;
                        showProfileBadge(activity, cycleA);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        // do nothing.
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                        // do nothing.
                    }
                });
        // One second; CustomInterpolator shapes the progress passed to the evaluator.
        anim.setDuration(1000L);
        anim.setInterpolator(new CustomInterpolator());
        // Set just before start, so onLiveRemindClick is blocked from the first frame.
        liveRemindFlying = true;
        anim.start();
    }

    /**
     * Places the card directly with layout() on every frame, bypassing its layout params.
     */
    private void updateFlyPosition(
            PathPoints points, final View cycleA, ValueAnimator animation) {

        PointF p = (PointF) animation.getAnimatedValue();
        // progress along the path, used to shrink the view as it approaches the end point
        float proportion = 1.0f;
        // Uses x progress when start and end differ horizontally, otherwise y; if they coincide,
        // proportion stays 1.0, so after inversion the card is scaled to 0 at once.
        if (points.endX != points.startX) {
            proportion = (p.x - points.startX) / (points.endX - points.startX);
        } else if (points.endY != points.startY) {
            proportion = (p.y - points.startY) / (points.endY - points.startY);
        }
        // Inverted to the share still remaining; because the control point has the end's x, x
        // progress is 1-(1-t)², so the scale is (1-t)². E.g. start x 900, end x 100, current x 500
        // → progress 0.5 → scale 0.5.
        proportion = 1 - proportion;
        // At the very first frame the share is 1.0 and the scale is left as it was.
        if (proportion < 1.0f) {
            liveRemindView.setScaleX(proportion);
            liveRemindView.setScaleY(proportion);
        }

        // Integer half of the profile width times the share travelled; e.g. width 120 and
        // proportion 0.5 → 60 × 0.5 = 30px. The frame keeps the card's width and shifts left by
        // this amount, reaching half the profile width at the end.
        int widthOffset = (int) (cycleA.getWidth() / 2 * (1 - proportion));
        int left = (int) p.x;

        int top = (int) p.y;
        int right = left + liveRemindView.getWidth() - widthOffset;
        int bottom = top + liveRemindView.getHeight();
        liveRemindView.layout(left - widthOffset, top, right, bottom);
    }

    /**
     * Adds a 65×45dp SVGA view centered on the profile view's horizontal center with its bottom on
     * the profile's top; e.g. density 3 → 195×135px, profile x 900 and width 120 → leftMargin 900
     * + 60 - 97 = 863.
     */
    public final void showProfileBadge(final Activity activity, final View cycleA) {
        if (cycleA == null
                || activity == null
                || activity.getWindow() == null
                || activity.getWindow().getDecorView() == null) {
            return;
        }

        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        int[] profileLocation = getScreenLocation(cycleA);

        SVGAImageView svgaImageView = new SVGAImageView(activity);
        int w = DensityUtils.dp2px(65.0F), h = DensityUtils.dp2px(45.0F);
        svgaImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        FrameLayout.LayoutParams lpp = new FrameLayout.LayoutParams(w, h);
        lpp.topMargin = profileLocation[1] - h;
        lpp.leftMargin = profileLocation[0] + cycleA.getWidth() / 2 - w / 2;
        decorView.addView(svgaImageView, lpp);

        String fileName = "live_remind_profile_badge.svga";
        playBadgeSvga(fileName, svgaImageView);
    }

    /**
     * Stops playback, hides the view and detaches it; used on a decode error and once the single
     * loop finishes.
     */
    public final void removeBadgeView(SVGAImageView svgaImageView) {
        if (svgaImageView == null) {
            return;
        }

        svgaImageView.stopAnimation();
        svgaImageView.setVisibility(View.GONE);
        if (svgaImageView.getParent() != null) {
            ((ViewGroup) svgaImageView.getParent()).removeView(svgaImageView);
        }
    }

    /**
     * Decodes the asset with the application context and plays it once on success; the callback
     * set right after the decode request removes the badge when playback finishes. Exceptions
     * thrown during setup are printed, and the badge view stays in place.
     */
    public final void playBadgeSvga(
            final String assetPath, final SVGAImageView svgaImageView) {

        // With an empty path nothing is decoded, and the added badge view keeps no content.
        if (ArrayJoiner.isEmpty(assetPath)) {
            return;
        }

        try {
            SVGAParser parser = new SVGAParser(com.blankj.utilcode.util.Utils.getApp());
            parser.decodeFromAssets(
                    assetPath,
                    new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            svgaImageView.setImageDrawable(drawable);
                            // A single loop makes onFinished fire once playback ends.
                            svgaImageView.setLoops(1);
                            svgaImageView.startAnimation();
                        }

                        @Override
                        public void onError() {
                            removeBadgeView(svgaImageView);
                        }
                    },
                    null);
            svgaImageView.setCallback(
                    new SVGACallback() {
                        @Override
                        public void onStep(int i, double v) {
                            // do nothing.
                        }

                        @Override
                        public void onFinished() {
                            removeBadgeView(svgaImageView);
                        }

                        @Override
                        public void onPause() {
                            // do nothing.
                        }

                        @Override
                        public void onRepeat() {
                            // do nothing.
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handed to LiveRemindView.bind together with the bean; this class never calls it directly.
     */
    public interface RemindClickListener {
        void onRemindAction(String biz);
    }

    /**
     * Each fetchRemind call subscribes to a new request but returns the same remindLiveData, which
     * receives a value only when the response carries data.
     */
    public static class RemindViewModel extends BaseViewModel {
        public ObservableValue<LiveRemindBean> remindLiveData = new ObservableValue<>();

        public ObservableValue<LiveRemindBean> fetchRemind() {
            RemindApi.getInstance()
                    .getInstantRemind()
                    .subscribe(
                            new EmptyObserver<
                                    BaseRsp<List<LiveRemindBean.RemindInstantResp>>>() {

                                @Override
                                public void onNext(
                                        BaseRsp<List<LiveRemindBean.RemindInstantResp>>
                                                resp) {
                                    // An empty data list posts nothing, so observers keep whatever
                                    // value they had before.
                                    if (StringUtils.isEmpty(resp.getData())) {
                                        return;
                                    }
                                    // Items merge into one bean. Type "1" with live episodes
                                    // overwrites the live prompt and appends its episodes in
                                    // order. Type "2" with episodes today replaces the today
                                    // reminder, and null items and other types are skipped. E.g.
                                    // two type "1" items with 2 and 1 episodes give 3 episodes and
                                    // the second prompt.
                                    LiveRemindBean liveRemindBean = new LiveRemindBean();
                                    List<LiveRemindBean.RemindInstantResp> tempRemid =
                                            resp.getData();
                                    for (int i = 0; tempRemid != null && i < tempRemid.size(); i++) {
                                        LiveRemindBean.RemindInstantResp remind = tempRemid.get(i);

                                        if (remind == null) {
                                            continue;
                                        }
                                        if ("1".equals(remind.getReminderType())) {
                                            LiveRemindBean.LiveEpisodeReminder liveRemind =
                                                    remind.getLiveEpisodeReminder();
                                            if (liveRemind != null && liveRemind.isHasEpisodesLive()) {
                                                liveRemindBean.setLivePrompt(liveRemind.getPrompt());
                                                liveRemindBean.addLiveEpisodeBean(
                                                        liveRemind.getLiveEpisodes());
                                            }
                                        } else if ("2".equals(remind.getReminderType())) {
                                            LiveRemindBean.TodayEpisodeReminder todayRemind =
                                                    remind.getTodayEpisodeReminder();
                                            if (todayRemind != null && todayRemind.isHasEpisodesToday()) {
                                                liveRemindBean.setTodayEpisodeReminder(todayRemind);
                                            }
                                        }
                                    }
                                    // Posted even when no item qualified; handleRemindBean then
                                    // shows nothing, since the list is empty and the default today
                                    // reminder has no episodes.
                                    remindLiveData.setValue(liveRemindBean);
                                }
                            });
            return remindLiveData;
        }
    }

    /**
     * The lifecycle callbacks below only defer to the interface defaults; onDestroy is the only
     * one that does any work.
     */
    @Override
    public void onCreate(@NonNull LifecycleOwner context) {
        DefaultLifecycleObserver.super.onCreate(context);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner context) {
        DefaultLifecycleObserver.super.onResume(context);
    }

    @Override
    public void onStart(LifecycleOwner activityContext) {
        DefaultLifecycleObserver.super.onStart(activityContext);
    }

    @Override
    public void onStop(LifecycleOwner activityContext) {
        DefaultLifecycleObserver.super.onStop(activityContext);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner context) {
        DefaultLifecycleObserver.super.onPause(context);
    }
}
